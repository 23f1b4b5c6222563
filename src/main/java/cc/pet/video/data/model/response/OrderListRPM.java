package cc.pet.video.data.model.response;

import java.util.List;

/**
 * 订单列表. pagecnt and pageindex are objects that callers compare with equals. An Order goes to
 * JSON and back between the list and the details page.
 */
public class OrderListRPM {
    private Integer pagecnt;
    private Integer pageindex;
    private List<Order> data;

    public Integer getPagecnt() { return pagecnt; }
    public Integer getPageindex() { return pageindex; }
    public List<Order> getData() { return data; }

    /** pay_type "0" awaits payment, pay_status "1" is paid; type 1 video, 2 audio; created_at in ms. */
    public static class Order {
        private String order_trade;
        private String title;
        private String coverurl;
        private String desc;
        private String currency;
        private String pay_type;
        private String pay_status;
        private long created_at;
        private int type;
        private String vid;
        private String cid;

        public String getOrder_trade() { return order_trade; }
        public String getTitle() { return title; }
        public String getCoverurl() { return coverurl; }
        public String getDesc() { return desc; }
        public String getCurrency() { return currency; }
        public String getPay_type() { return pay_type; }
        public String getPay_status() { return pay_status; }
        public long getCreated_at() { return created_at; }
        public int getType() { return type; }
        public String getVid() { return vid; }
        public String getCid() { return cid; }
    }
}
