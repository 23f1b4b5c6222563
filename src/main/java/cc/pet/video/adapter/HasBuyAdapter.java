/*
 * Lists purchased orders with their cover, title, purchase time and a video/audio badge, and
 * handles the row actions. The share action passes the order to the share helper. The play action
 * posts an EventBus event that opens a video or audio screen for the order. Delete asks for
 * confirmation, calls the server through the host fragment and, on success, removes the row and
 * shows an empty view once the list is empty. The date helpers format and parse with the
 * "yyyy-MM-dd HH:mm" pattern.
 */
package cc.pet.video.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pet.lib.tools.RxDensityTool;
import cc.pet.lib.views.brvah.BaseQuickAdapter;
import cc.pet.lib.views.brvah.BaseViewHolder;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;
import cc.pet.video.common.utils.TimeUtils;
import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.core.helper.AutoLoginHelper;
import cc.pet.video.core.helper.GlideHelper;
import cc.pet.video.core.helper.ShareHelper;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.request.UidTCSignRQM;
import cc.pet.video.data.model.response.OrderListRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.BuyedFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.presenter.request.ListNormalRP;
import cc.pet.video.presenter.request.LongRP;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class HasBuyAdapter extends BaseQuickAdapter<OrderListRPM.Order, BaseViewHolder> {

	private boolean isYiZhou = false;
	private boolean isGengZao = false;
	private BuyedFragment fragment;
	/**
	 * Stored in seconds: the constructor divides the millisecond result of getStringToDate by
	 * 1000.
	 */
	private long curDate;

	public HasBuyAdapter(BuyedFragment fragment) {
		super(R.layout.item_play_record, new ArrayList());
		this.fragment = fragment;
		curDate = getStringToDate(addDay1(String.valueOf(System.currentTimeMillis()), -7)) / 1000;
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderListRPM.Order item) {
		TextView tv_type = helper.getView(R.id.tv_type);

		ImageView ivCover = helper.getView(R.id.iv_video_cover);
		GlideHelper.getInstance().setImageView(ivCover).initOptions(R.drawable.img_wrap_load, new CenterCrop(), new RoundedCorners(RxDensityTool.dp2px(5))).loadImg(mContext, item.getCoverurl());

		CustomTextView tvTitle = helper.getView(R.id.tv_video_title);
		tvTitle.setFontBold();
		tvTitle.setText(item.getTitle());
		helper.setText(R.id.tv_video_title, item.getTitle());
		helper.setText(R.id.tv_video_duration, "购买时间：" + TimeUtils.timeStampToDate(item.getCreated_at(), "yyyy/MM/dd HH:mm"));

		// The order is stored as the view's tag on every bind, so the click reads the order the
		// row holds at click time rather than one captured earlier.
		helper.setTag(R.id.ll_fx, item);
		helper.setOnClickListener(R.id.ll_fx, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderListRPM.Order clickItem = (OrderListRPM.Order) v.getTag();
				String desc = clickItem.getDesc();
				ShareHelper.shareWeb(fragment.getActivity(), clickItem.getCid(), clickItem.getVid(), clickItem.getTitle(), clickItem.getCoverurl(), desc);
			}
		});

		helper.setTag(R.id.ll_xpj, item);
		helper.setOnClickListener(R.id.ll_xpj, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderListRPM.Order order = (OrderListRPM.Order) v.getTag();
				// Type 1 opens the video detail screen; every other type opens the audio player.
				// Both receive the order's Vid and Cid and are posted with the "MAIN" tag.
				if (order.getType() == 1) {
					//视频
					EventBus.getDefault().post(new StartIntentEvent("MAIN",
							VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class, new ArgumentTransmiter()
									.addParameter("Vid", order.getVid())
									.addParameter("Cid", order.getCid()))));
				} else {
					EventBus.getDefault().post(new StartIntentEvent("MAIN", AudioPlayFragment.getInstance(AudioPlayFragment.class,
							new ArgumentTransmiter().addParameter("Vid", order.getVid())
									.addParameter("Cid", order.getCid()))));
				}
			}
		});
		ImageButton ibtDelete = helper.getView(R.id.ibt_delete);
		ibtDelete.setOnClickListener(v -> {
			// Cancel does nothing; only the confirm button sends the delete request and shows
			// progress.
			new AlertDialog.Builder(mContext).setTitle("确认删除吗？")
					.setNegativeButton(R.string.cancel, (dialog, which) -> {
					}).setPositiveButton(R.string.sure, (dialog, which) -> {
				fragment.showProgress();
				fragment.getNetworkManager()
						.requestJsonServer("api/v2/vod/user/delplayhistorycourse", new UidTCSignRQM(AutoLoginHelper.getUid(mContext), item.getCid())
						).request(new LongRP(fragment, (data, success) -> {
					if (success) {
						// The row is found by its item when the response arrives, so rows
						// removed earlier or a holder rebound since are accounted for.
						remove(getData().indexOf(item));
						// With the last row gone, the data is replaced by a new empty list before
						// the empty view is attached.
						if (getItemCount() == 0) {
							setNewData(new ArrayList<>());
							setEmptyView(ListNormalRP.getMatchEmptyView(mContext));
						}
					}
					return false;
				}));
			}).show();
		});

		// Only types 1 and 2 set the badge; any other type leaves the text and selected state from
		// the holder's previous binding.
		switch (item.getType()) {
			case 1:
				tv_type.setText("视频");
				tv_type.setSelected(false);
				break;
			case 2:
				tv_type.setText("音频");
				tv_type.setSelected(true);
				break;
		}
	}

	//输入日期，加上 i 天，再以同样格式的日期字符串返回
	public String addDay1(String date, int i) {
		// If parsing fails, dd keeps the current time, so the result is now plus i days in the
		// same pattern.
		String addDays = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date dd = new Date();
		try {
			dd = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cl = Calendar.getInstance();
		cl.setTime(dd);
		// Calendar carries across month and year boundaries, so "2020-03-03 10:00" with i = -7
		// yields "2020-02-25 10:00".
		cl.add(Calendar.DATE, +i);
		Date d2 = cl.getTime();
		addDays = sdf.format(d2);
		return addDays;
	}

	/**
	 * s is in seconds and is scaled by 1000 to milliseconds, so s = 60 formats as one minute past
	 * the epoch in the default time zone.
	 */
	public String stampToDate(long s) {
		String res;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(s * 1000);
		res = simpleDateFormat.format(date);
		return res;
	}

	//日期转成时间戳
	public long getStringToDate(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
}
