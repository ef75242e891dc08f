package com.norrorel.modulemain.home.entity.evenbus;

/**
 * 选中的店铺地址 (posted by ShopAddressActivity). Java, so that its callers may assign the map
 * SDK's nullable strings and read them back without checks, as they do.
 */
public class BusShopsAddress {
    private double latitude;
    private double longitude;
    private String title;
    private String address;
    private String province;
    private String city;
    private String area;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
}
