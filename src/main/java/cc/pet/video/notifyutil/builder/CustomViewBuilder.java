package cc.pet.video.notifyutil.builder;

/**
 * 自定义View
 */

public class CustomViewBuilder {
}
