/* Replacement for the AndroidPicker fork (cn.addapp.pickers): a province and its cities
   (city.json: [{"areaId","areaName","cities":[{"areaId","areaName","counties":[...]}]}]). */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() { return cities; }

    public void setCities(List<City> cities) { this.cities = cities; }
}
