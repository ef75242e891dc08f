package com.solvator.library.db;

/**
 * Table and column names of the bundled city database. They must match the schema inside the asset
 * file, because every query builds its SQL from these strings.
 */
public class DBConfig {
  
  // 数据库名字
  public static final String CITY_DB_NAME = "gaode_address.db";
  
  //城市表
  public static final String CITY_TABLE_NAME = "gaodecity";
  
  //省份表
  public static final String PROVINCE_TABLE_NAME = "gaodeprovince";
  
  //地区表
  public static final String AREA_TABLE_NAME = "gaodedistrict";
  
  //ID字段
  public static final String TABLE_ID = "id";
  
  // city表: 城市拼音 字段
  public static final String COLUMN_C_PINYIN = "pinyin";

  // 名字 字段
  public static final String COLUMN_NAME = "name";
  
  // 地区表: 城市id 字段
  public static final String COLUMN_A_CITY_ID = "gaodecity_id";
  
  // city表: 城市名字 字段
  public static final String COLUMN_A_CITY = "city_name";

  //city表: 城市code 字段
  public static final String COLUMN_C_CODE = "city_code";

  // 省份id 字段
  public static final String COLUMN_PROVINCE_ID = "gaodeprovince_id";

  // 省份名字 字段
  public static final String COLUMN_PROVINCE = "province_name";

  // 中心点 字段
  public static final String COLUMN_CENTER = "center";


}
