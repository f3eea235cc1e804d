/*
 * Carries one product as the game describes it in JSON, filled in by Gson. RequestApi sends its
 * ids, counts, description and price with a request, and the egame plug-in prices a pay from it.
 * Only goodsdesc can be changed after parsing.
 */
package com.lannoria.platform.model;

/**
 * The game's product JSON. The price is in RMB.
 */
public class ZenPayInfo {
    private int goodsid;
    private String goodsdesc;
    private int goodtype;
    private int coin;
    private int goodscount;
    /**
     * Unit price. The egame test expects price 3.5 with goodscount 2 to charge 7.
     */
    private double price;
    /**
     * Optional text placed in front of the pay tip, as the egame test checks with a note of "Sale!
     * ".
     */
    private String note;
    private boolean needprotect;
    private boolean personalized;

    public int getGoodsid() {
        return goodsid;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public int getGoodtype() {
        return goodtype;
    }

    public int getCoin() {
        return coin;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public double getPrice() {
        return price;
    }

    public String getNote() {
        return note;
    }

    public boolean isNeedprotect() {
        return needprotect;
    }

    public boolean isPersonalized() {
        return personalized;
    }
}
