/*
 * Shows and edits the user's profile. When the screen has finished entering, onRefresh loads the
 * basic info into the fields and only then loads the job type tree and builds its two-level
 * picker. Each picker writes display text into a view and the value to send into that view's tag,
 * so saving reads the tags, not the texts. A new head image goes through UCropHelper, whose upload
 * result replaces headUrl; the save menu sends all fields and posts an update event on success.
 */
package cc.pet.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.pet.lib.tools.RxDataTool;
import cc.pet.lib.tools.RxToast;
import cc.pet.lib.views.edittext.material.MaterialEditText;
import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.picker.option.OptionsPickerView;
import cc.pet.lib.views.picker.option.TimePickerView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.StringUtils;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.core.helper.OptionsPickerHelper;
import cc.pet.video.core.helper.TimePickerHelper;
import cc.pet.video.core.helper.UCropHelper;
import cc.pet.video.core.helper.ViewsInitHelper;
import cc.pet.video.data.model.event.FanMainMyUpdate;
import cc.pet.video.data.model.item.ListIM;
import cc.pet.video.data.model.request.UidSignRQM;
import cc.pet.video.data.model.request.UidTSignRQM;
import cc.pet.video.data.model.request.UserInfoRQM;
import cc.pet.video.data.model.response.BasicInfoRPM;
import cc.pet.video.data.model.response.JobTypeRPM;
import cc.pet.video.presenter.request.LongRP;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFragment implements UCropHelper.OnResultCrop {

    /**
     * jobTypePicker stays null until the job type request succeeds, which is why onViewClicked
     * checks each picker for null.
     */
    private OptionsPickerView sexPicker, jobTypePicker;
    /**
     * The job type picker returns indexes, and the code looks them up here, so entries must be in
     * the same order as the picker's first column.
     */
    private ArrayList<JobTypeRPM> jobTypeData;
    private TimePickerView timePicker;
    private UCropHelper uCropHelper;
    /**
     * Comes from the server on refresh and is replaced by a finished crop upload; a save sends it,
     * or "" when it is empty.
     */
    private String headUrl;

    @Override
    protected void initVariable() {
        super.initVariable();
        jobTypeData = new ArrayList<>();
        // This fragment is passed as the listener, so crop results come back through
        // cropUploadSuccess.
        uCropHelper = new UCropHelper(this, 1, 1);
    }

    @Override
    protected View initFragmentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return viewForLayoutId(R.layout.fm_toolbar_list);
    }

    @Override
    protected void onFragmentCreate() {
        // The birthday is kept in seconds. date.getTime() is in milliseconds and is divided by
        // 1000 for the tag, so 1000000000000 ms becomes "1000000000". This is the same unit onRefresh
        // reads from getBirthtime(). Only the year and month are displayed, from milliseconds.
        timePicker = new TimePickerHelper(getContext()).setStartDate(TimePickerHelper.getDate(1970, 1)).setSelectListener((date, view) -> {
            tv_birthday.setText(TimeUtils.timeStampToDate(date.getTime(), "yyyy/MM"));
            tv_birthday.setTag(String.valueOf(date.getTime()/1000));
        }).create();

        // The picker returns the index into this list, so index 0 is the first label.
        ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        sexPicker = new OptionsPickerHelper(getContext()).setList1(list).setSelectListener((options1, option2, options3, v) -> {
            tv_sex.setText(list.get(options1));
            // first option is sent as "2", second as "1"
            tv_sex.setTag(options1 == 0 ? "2" : "1");
        }).create();

        toolbarTitle.setText("个人资料");
        ViewsInitHelper.initToolbarBack(toolbar,this);
        ViewsInitHelper.initToolbarMenu(toolbar, R.menu.save_menu, menuItem -> {
            // The value is read when Save is tapped, so it includes any head image uploaded before
            // then.
            String headUrl = this.headUrl;
            String nick = et_name.getText().toString();
            String sign = et_body.getText().toString();
            String sex = (String) tv_sex.getTag();
            String timestamp = (String) tv_birthday.getTag();
            String work = (String) tv_work.getTag();
            // The checks run in this order, and the first empty value shows a toast and returns
            // without sending a request. The tags hold the values that were loaded or picked.
            if(RxDataTool.isNullString(nick)) {
                RxToast.normal("昵称未填写");
                return false;
            }
            if(RxDataTool.isNullString(sign)) {
                RxToast.normal("个性签名未填写");
                return false;
            }
            if(RxDataTool.isNullString(sex)) {
                RxToast.normal("性别未选择");
                return false;
            }
            if(RxDataTool.isNullString(timestamp)) {
                RxToast.normal("生日未选择日期");
                return false;
            }
            if(RxDataTool.isNullString(work)) {
                RxToast.normal("职位类型未选择");
                return false;
            }
            // The progress shown here is turned into a success or failure prompt by the LongRP
            // callback.
            showProgress();
            // The sex, birthday and job values sent are the view tags. This gives the server the
            // codes and seconds it gave, not the labels.
            getNetworkManager().requestJsonServer("api/v1/vod/user/updatebasic",
                    new UserInfoRQM(getUid(), nick, sex, timestamp, sign, RxDataTool.isNullString(headUrl) ? "" : headUrl,work))
                    .request(new LongRP(UserInfoFragment.this, (t,success) -> {
                        if(success) {
                            // The event is posted only when the save succeeds, before the prompt,
                            // so other screens holding profile data can reload.
                            EventBus.getDefault().post(new FanMainMyUpdate("UserInfoFragment"));
                            progressToPrompt("保存成功", 2, true);
                        }else
                            progressToPrompt("保存失败", 1, true);
                        // Both callbacks return true, and the menu click counts as handled even
                        // while the request is still pending.
                        return true;
                    }));
            return true;
        });
    }

    @Override
    protected void onFragmentEnterEnd() {
        // The profile reloads every time the entry animation ends, so a later entry sees fresh
        // data.
        onRefresh();
    }

    /**
     * Makes two chained requests. The job type list is requested only after the basic info
     * succeeds, so if the first request fails the work picker is never built.
     */
    public void onRefresh() {
        showProgress();
        networkManager.requestJsonServer("api/v1/vod/user/querybasic", new UidTSignRQM(getUid()))
                .request(new ABaseRP<BasicInfoRPM>(this) {
            @Override
            public void onSuccess(BasicInfoRPM data) {
                // This overwrites headUrl, so a crop upload that finishes before this reply
                // arrives is replaced by the server's value.
                headUrl = data.getHeadimgurl();
                if(!StringUtils.isEmpty(headUrl)) {
                    Glide.with(getContext()).load(headUrl).into(civ_head);
                }
                et_name.setText(data.getNickname() == null ? "" : data.getNickname());
                et_body.setText(data.getSignature() == null ? "" : data.getSignature());
                tv_sex.setText(data.getSex_label() == null ? "" : data.getSex_label());
                tv_sex.setTag(data.getSex());
                // Birthtime is in seconds. The 1000L makes the product long, so 1000000000 becomes
                // 1000000000000 ms without int overflow.
                tv_birthday.setText(TimeUtils.timeStampToDate(data.getBirthtime() * 1000L, "yyyy/MM"));
                // The tag stays in seconds, the same unit the birthday picker writes, so a save
                // sends the same unit either way.
                tv_birthday.setTag(String.valueOf(data.getBirthtime()));
                tv_work.setText(data.getJobtype_label());
                tv_work.setTag(data.getJobtype());

                // Runs only after the basic info has arrived, inside its success callback.
                networkManager.requestJsonServer("/api/v1/sys/getjobtype", new UidSignRQM(getUid()))
                        .request(new ABaseRP<ListIM<JobTypeRPM>>(UserInfoFragment.this) {

                    @Override public void onSuccess(ListIM<JobTypeRPM> data) {
                        // The new entries are added after any already held.
                        jobTypeData.addAll(data.getListData());

                        ArrayList<String> list = new ArrayList<>();

                        ArrayList<ArrayList<String>> list1 = new ArrayList<>();

                        // Builds the first column from the parents and, at the same index, a list
                        // of each parent's children for the second column, so list1.get(i) holds
                        // the children of parent i.
                        for (JobTypeRPM bean : data.getListData()) {
                            list.add(bean.getCnjobname());
                            ArrayList<String> childNames = new ArrayList<>();
                            for (JobTypeRPM bean1 : bean.getList())
                                childNames.add(bean1.getCnjobname());
                            list1.add(childNames);
                        }


                        jobTypePicker = new OptionsPickerHelper(getContext()).setList1(list).setList2(list1).setSelectListener((options1, option2, options3, v) -> {
                            // For example, picking the parent with signnum 3 and its child with
                            // signnum 12 sets the tag "3-12" and the text "parent name-child
                            // name".
                            JobTypeRPM fl = jobTypeData.get(options1);
                            JobTypeRPM sl = jobTypeData.get(options1).getList().get(option2);
                            tv_work.setText(fl.getCnjobname() + "-" + sl.getCnjobname());
                            tv_work.setTag(fl.getSignnum() + "-" + sl.getSignnum());
                        }).create();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on; the helper calls cropUploadSuccess once it has uploaded an
        // image.
        uCropHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void cropUploadSuccess(String remote) {
        // The stored URL is only sent when the user saves; until then it only changes the shown
        // image.
        this.headUrl = remote;
        Glide.with(getContext()).load(remote).into(civ_head);
    }

    @BindView(R.id.rl_head) RelativeLayout rl_head;
    @BindView(R.id.tv_work) CustomTextView tv_work;
    @BindView(R.id.tv_sex) CustomTextView tv_sex;
    @BindView(R.id.tv_birthday) CustomTextView tv_birthday;
    @BindView(R.id.civ_head) CircleImageView civ_head;
    @BindView(R.id.et_name) MaterialEditText et_name;
    @BindView(R.id.et_body) MaterialEditText et_body;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarTitle) CustomTextView toolbarTitle;
    /**
     * The head row starts image choosing; the other rows close the keyboard and open their picker
     * if it has been built.
     */
    @OnClick({R.id.rl_head, R.id.ll_sex, R.id.ll_birthday, R.id.ll_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                uCropHelper.initChooseImg();
                break;
            case R.id.ll_sex:
                hideSoftInput();
                if(sexPicker != null)
                    sexPicker.show();
                break;
            case R.id.ll_birthday:
                hideSoftInput();
                if(timePicker != null)
                    timePicker.show();
                break;
            case R.id.ll_work:
                hideSoftInput();
                if(jobTypePicker != null)
                    jobTypePicker.show();
                break;
        }
    }
}
