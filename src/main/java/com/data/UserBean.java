/*
 * Plain public fields that UserBiz reads from and writes to JSON.
 */
package com.data;

public class UserBean {
    public int id;
    public String token;
    public String phone;
    public int vip;
    /** Capacities in G. */
    public double total_capacity;
    public double use_capacity;
}
