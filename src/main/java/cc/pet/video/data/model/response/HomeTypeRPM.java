package cc.pet.video.data.model.response;

/**
 * 分类列表格子, built from a category name.
 */
public class HomeTypeRPM {
    private String name;

    public HomeTypeRPM(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
