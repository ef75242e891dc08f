/*
 * Part of the AMap search stand-in (no AMap class of its own): the places the stand-in searches in
 * place of AMap's servers, read once from places.tsv (com/amap/api/services/ on the class path; one
 * place a line after the comment and header lines: name, address, province, city, district, adcode,
 * latitude, longitude), and the distance between two points.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    public static final class Place {
        public final String name, address, province, city, district, adcode;
        public final LatLonPoint point;

        Place(String[] f) {
            name = f[0];
            address = f[1];
            province = f[2];
            city = f[3];
            district = f[4];
            adcode = f[5];
            point = new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
        }

        /** Whether the place lies in the city, given by name, adcode or AMap's city code (empty: anywhere). */
        public boolean inCity(String c) {
            return c == null || c.isEmpty() || city.startsWith(c) || adcode.startsWith(c);
        }
    }

    private static List<Place> all;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/com/amap/api/services/places.tsv");
                 BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#") && !line.startsWith("name\t")) list.add(new Place(line.split("\t")));
                }
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("places.tsv of the AMap stand-in is missing", e);
            }
            all = list;
        }
        return all;
    }

    /** Metres between two points on the earth (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The place nearest to a point. */
    public static Place nearest(LatLonPoint p) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || distance(p, place.point) < distance(p, best.point)) best = place;
        }
        return best;
    }
}
