package cc.pet.video.core.base;

import cc.pet.lib.fragmentation.SupportActivity;

/**
 * 页面宿主：所有页面（BaseFragment）叠放在一个容器里；Activity 栈由 RxTool 登记
 */
public class BaseActivity extends SupportActivity {
}
