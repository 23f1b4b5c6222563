/*
 * Paged income response. account_amount holds the balance as text, pagecnt and pageindex place
 * this page, and data holds Income rows with title, currency, num and coverurl.
 */
package cc.pet.video.data.model.response;

import java.util.List;

/**
 * 账户余额与收入记录.
 */
public class IncomeListRPM {
    private String account_amount;
    /**
     * Plain ints, so missing paging keys read as 0, unlike OrderListRPM, whose Integer fields stay
     * null.
     */
    private int pagecnt;
    private int pageindex;
    private List<Income> data;

    public String getAccount_amount() { return account_amount; }
    public int getPagecnt() { return pagecnt; }
    public int getPageindex() { return pageindex; }
    public List<Income> getData() { return data; }

    public static class Income {
        private String title;
        private String currency;
        private String num;
        private String coverurl;

        public String getTitle() { return title; }
        public String getCurrency() { return currency; }
        public String getNum() { return num; }
        public String getCoverurl() { return coverurl; }
    }
}
