/*
 * Reads a bundled database of provinces, cities and districts and returns its rows as bean lists.
 * The constructor builds the path to the app's databases directory and copies the database out of
 * assets once, so it must run before any query. Each query method opens the file, reads every
 * matching row, splits the center column into coordinates, and closes the cursor and database
 * before returning. The three queries chain by id, from province to city to district.
 */
package com.solvator.library.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.solvator.library.bean.City;
import com.solvator.library.bean.County;
import com.solvator.library.bean.Province;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class JdDBManager {
  private static final int BUFFER_SIZE = 1024;
  private Context mContext;
  /**
   * Ends in a separator, so file names are appended directly.
   */
  private String DB_PATH = null;
  public JdDBManager(Context context) {
    mContext = context;
    // With the usual "/data" data directory this gives /data/data/<package>/databases/.
    DB_PATH = File.separator+"data"
            + Environment.getDataDirectory().getAbsolutePath() + File.separator
            + mContext.getPackageName() + File.separator + "databases"+File.separator;
    copyDBFile();
  }

  // 首次使用时把assets中的数据库复制到应用的databases目录
  private void copyDBFile() {
    File dbPathFile = new File(DB_PATH);
    // mkdirs also creates any missing parent directories.
    if (!dbPathFile.exists()) {
      dbPathFile.mkdirs();
    }
    File dbFile = new File(DB_PATH+DBConfig.CITY_DB_NAME);
    // An existing file is never overwritten, so the asset copy happens only on first run.
    if(!dbFile.exists()) {
      InputStream is = null;
      OutputStream os = null;
      try {
        is = mContext.getResources().getAssets().open(DBConfig.CITY_DB_NAME);
        os = new FileOutputStream(dbFile);
        byte[] buffer = new byte[BUFFER_SIZE];
        int length = 0;

        // read returns -1 at end of stream, and copying stops at the first count that is not
        // positive.
        while ((length = is.read(buffer, 0, buffer.length)) > 0) {
          os.write(buffer, 0, length);
        }

        os.flush();
        os.close();
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
        // Deleting the partial file lets the next construction retry the copy instead of skipping
        // it as present.
        dbFile.delete();
      } finally {
        try {
          if (os != null) {
            os.close();
          }
        } catch (IOException ignored) {
        }
        try {
          if (is != null) {
            is.close();
          }
        } catch (IOException ignored) {
        }
      }
    }
  }

  public List<Province> getAllProvince() {
    // Every call opens and closes its own connection, so nothing is held between calls.
    SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DB_PATH+DBConfig.CITY_DB_NAME, null);
    String sql = "select * from "+DBConfig.PROVINCE_TABLE_NAME;
    Cursor cursor = database.rawQuery(sql, null);
    List<Province> list = new ArrayList<>();
    while (cursor.moveToNext()) {
      String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
      String id = cursor.getString(cursor.getColumnIndex(DBConfig.TABLE_ID));
      String center = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CENTER));
      // The id text is parsed to int, so an id that is not numeric throws NumberFormatException.
      Province province =  new Province(Integer.parseInt(id),name);
      // The center column is split on commas, with the second part used as latitude and the first
      // as longitude; for example, "116.40,39.90" gives lat "39.90" and lng "116.40".
      province.setLat(center.split(",")[1]);
      province.setLng(center.split(",")[0]);
      list.add(province);
    }
    cursor.close();
    database.close();
    return list;
  }

  public List<City> getCitiesByProvince(int provinceId) {
    SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DB_PATH+DBConfig.CITY_DB_NAME, null);
    // The province id is bound through the ? placeholder rather than concatenated into the SQL.
    String sql = "select * from "+DBConfig.CITY_TABLE_NAME+" where "+DBConfig.COLUMN_PROVINCE_ID+" = ? ";
    Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(provinceId)});

    List<City> list = new ArrayList<>();
    while (cursor.moveToNext()) {
      String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
      String id = cursor.getString(cursor.getColumnIndex(DBConfig.TABLE_ID));
      String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_CODE));
      String center = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CENTER));

      City city =  new City(Integer.parseInt(id),name,code);
      city.setLat(center.split(",")[1]);
      city.setLng(center.split(",")[0]);
      list.add(city);
    }

    cursor.close();
    database.close();
    return list;
  }

  public List<County> searchCountyByCityId(int cityId) {
    SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(DB_PATH+DBConfig.CITY_DB_NAME, null);
    // Districts are matched on their city foreign key, which is the id a City from
    // getCitiesByProvince carries.
    String sql = "select * from "+DBConfig.AREA_TABLE_NAME+" where "+DBConfig.COLUMN_A_CITY_ID+" = ? ";
    Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(cityId)});

    List<County> list = new ArrayList<>();
    while (cursor.moveToNext()) {
      String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_NAME));
      String id = cursor.getString(cursor.getColumnIndex(DBConfig.TABLE_ID));
      String center = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_CENTER));

      County county =  new County(Integer.parseInt(id),name);
      county.setLat(center.split(",")[1]);
      county.setLng(center.split(",")[0]);
      list.add(county);
    }

    cursor.close();
    database.close();
    return list;
  }
}
