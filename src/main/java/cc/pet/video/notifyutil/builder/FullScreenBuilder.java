package cc.pet.video.notifyutil.builder;

/**
 * 全屏通知栏
 */
public class FullScreenBuilder  {
}
