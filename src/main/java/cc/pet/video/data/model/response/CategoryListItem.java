/*
 * Response wrapper for the home category list. Each CategoryListBean carries cat_id, cat_name and
 * catecode. Only cat_name can be changed after parsing.
 */
package cc.pet.video.data.model.response;

import java.util.List;

/**
 * 首页分类. cat_id keys a category's course requests (TopCourseRQM, HomeCourseListRQM).
 */
public class CategoryListItem {
    /**
     * Has no setter or initialiser, so it stays null when the response lacks the key.
     */
    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() { return category_list; }

    public static class CategoryListBean {
        private String cat_id;
        private String cat_name;
        private String catecode;

        public String getCat_id() { return cat_id; }
        public String getCat_name() { return cat_name; }
        public void setCat_name(String cat_name) { this.cat_name = cat_name; }
        public String getCatecode() { return catecode; }
    }
}
