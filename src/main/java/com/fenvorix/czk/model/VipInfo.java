/*
 * Can be filled only by a reflective parser such as Gson, since it has no constructor or setters.
 * Prices are kept as the strings sent.
 */
package com.fenvorix.czk.model;

/**
 * A VIP plan.
 */
public class VipInfo {
    private String id;
    private String name;
    private String price;
    private String oldPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
