/*
 * Builds the home screen. It sets up the top bar owned by the hosting MainActivity, a looping
 * image carousel from the app's image URLs, a fixed four-entry shortcut grid, and two car grids
 * loaded from the server. initView looks up views in both the fragment layout and the activity,
 * and initTopbar toggles the activity's ones. initGetData shows a progress dialog, sets up
 * ImageLoader, builds the carousel and shortcut grid, then starts the star-car and consignment
 * requests without waiting on each other. Shortcut taps set MainActivity.mark and its radio
 * button. The second shortcut first checks login and then asks the server for the user's store
 * state.
 */
package com.evnetix.antusedcar.fragment.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.evnetix.antusedcar.MainActivity;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.JishouCarActivity;
import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.activity.StarCarActivity;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.adapter.JishouCarAdapter;
import com.evnetix.antusedcar.adapter.StarCarAdapter;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.custom.CustomGridView;
import com.evnetix.antusedcar.custom.CustomProgressDialog;
import com.evnetix.antusedcar.custom.CustomSearchBar;
import com.evnetix.antusedcar.downloaddata.DownloadStarCarDetailRequest;
import com.evnetix.antusedcar.entity.CycleImageEntity;
import com.evnetix.antusedcar.entity.StarCarEntity;
import com.evnetix.antusedcar.fragment.index.rollimage.CycleViewPager;
import com.evnetix.antusedcar.fragment.index.rollimage.ViewFactory;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页模块
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
	public static final String TAG = IndexFragment.class.getSimpleName();
	/**
	 * Set in onAttach by a cast, so the host activity must be a MainActivity or attaching throws
	 * ClassCastException.
	 */
	private MainActivity mMainActivity;
	private ImageView toplogoImageView;
	private ImageView phoneImageView;
	private ImageView shareImageView;
	private TextView advanceScreenText;
	private TextView titleTextView;
	private CustomSearchBar customSearchBar;
	private ImageView locationImageView;
	/**
	 * carPid and nameString are overwritten on each grid tap just before they are put into the
	 * detail intent.
	 */
	private int carPid;
	private TextView locationTextView;
	private String nameString;
	private CustomGridView starCarGridView;
	private CustomGridView jishouCarGridView;
	private CustomGridView customGridView;
	private StarCarAdapter starCarAdapter;
	private JishouCarAdapter jishouCarAdapter;
	/**
	 * Replaced wholesale on each success; the click handlers read these fields, so positions match
	 * the adapter built from the same list.
	 */
	private List<StarCarEntity> starCarEntities;
	private List<StarCarEntity> jishouCarEntities;
	private ImageView mxImageView;
	private TextView mxTextView;
	private ImageView jsImageView;
	private TextView jsTextView;

	// 自动轮播条关键对象
	private CycleViewPager cycleViewPager;
	/**
	 * Shown in initGetData and dismissed only by the star-car request, on success or failure.
	 */
	private CustomProgressDialog dialog;

	private void showDialog() {
		dialog = new CustomProgressDialog(getActivity(), R.anim.frame);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	// 轮播数图片链接地址
	private String[] imageUrls;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mMainActivity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initTopbar();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The top bar views belong to the activity, so they are switched back to the home layout
		// each time this fragment is shown again.
		if (!hidden) {
			initTopbar();
		}
	}

	/**
	 * 明星车
	 */
	private void getStarCarData() {
		DownloadStarCarDetailRequest downloadStarCarDetailRequest = new DownloadStarCarDetailRequest();
		downloadStarCarDetailRequest.getData(
				"http://usedcar-app.example/app/home/MXCar", null,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String statusCode, String responseString) {
						// The status string is not checked here. This callback dismisses the
						// progress dialog opened in initGetData, and getJishouCarData does not.
						starCarEntities = ParserJsonDatas
								.parserStarCarData(responseString);
						starCarAdapter = new StarCarAdapter(getActivity(),
								starCarEntities);
						starCarGridView.setAdapter(starCarAdapter);
						dialog.dismiss();
						starCarGridView
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// The position indexes starCarEntities, the same list the
										// adapter was built from.
										carPid = starCarEntities.get(position)
												.getPid();
										nameString = starCarEntities.get(
												position).getName();
										Intent intent = new Intent(
												getActivity(),
												StarCarDetailActivity.class);
										intent.putExtra("pid", carPid);
										intent.putExtra("name", nameString);
										startActivity(intent);
									}
								});
					}

					@Override
					public void fail(int statusCode, String statusMsg) {
						dialog.dismiss();
						toastMessage(statusMsg);
					}
				});

	}

	/**
	 * 寄售车
	 */
	private void getJishouCarData() {
		DownloadStarCarDetailRequest downloadStarCarDetailRequest = new DownloadStarCarDetailRequest();
		downloadStarCarDetailRequest.getData(
				"http://usedcar-app.example/app/home/GetJSCar", null,
				new DownloadStarCarDetailRequest.DownloadStarCarDetailListener() {

					@Override
					public void success(String statusCode, String responseString) {
						// Like the star-car callback, this does not check the status string, and
						// it leaves the progress dialog alone.
						jishouCarEntities = ParserJsonDatas
								.parserJishouCarData(responseString);
						jishouCarAdapter = new JishouCarAdapter(getActivity(),
								jishouCarEntities);
						jishouCarGridView.setAdapter(jishouCarAdapter);
						jishouCarGridView
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										carPid = jishouCarEntities.get(position)
												.getPid();
										nameString = jishouCarEntities.get(
												position).getName();
										Intent intent = new Intent(
												getActivity(),
												StarCarDetailActivity.class);
										intent.putExtra("pid", carPid);
										intent.putExtra("name", nameString);
										startActivity(intent);
									}
								});
					}

					@Override
					public void fail(int statusCode, String statusMsg) {
						// A failure only shows a toast; the grid keeps no adapter.
						toastMessage(statusMsg);
					}
				});
	}

	/**
	 * 初始化顶部title_bar
	 */
	private void initTopbar() {
		// Shows the logo, location and search bar, and hides the phone, share, search-text and
		// title views.
		toplogoImageView.setVisibility(View.VISIBLE);
		locationImageView.setVisibility(View.VISIBLE);
		locationTextView.setVisibility(View.VISIBLE);
		customSearchBar.setVisibility(View.VISIBLE);
		phoneImageView.setVisibility(View.GONE);
		shareImageView.setVisibility(View.GONE);
		advanceScreenText.setVisibility(View.GONE);
		titleTextView.setVisibility(View.GONE);
	}

	/**
	 * 页面布局文件
	 */
	@Override
	protected int getContentViewId() {
		return R.layout.fragment_index;
	}

	/**
	 * 变量初始化
	 */
	@Override
	protected void initVariable() {

	}

	@Override
	@SuppressLint("CutPasteId")
	protected void initView() {

		// The three grids and the four header views come from the fragment's own layout. The top
		// bar views come from the activity through getActivity().findViewById.
		customGridView = (CustomGridView) view
				.findViewById(R.id.index_gridview1);
		starCarGridView = (CustomGridView) view
				.findViewById(R.id.indexbody_gridview2);
		jishouCarGridView = (CustomGridView) view
				.findViewById(R.id.indexbody_gridview3);
		toplogoImageView = (ImageView) getActivity().findViewById(
				R.id.index_topbar_logo);
		locationImageView = (ImageView) getActivity().findViewById(
				R.id.location_icon);
		customSearchBar = (CustomSearchBar) getActivity().findViewById(
				R.id.cheshi_topbar_searchbar);
		phoneImageView = (ImageView) getActivity().findViewById(
				R.id.cheshi_phoneicon);
		shareImageView = (ImageView) getActivity().findViewById(
				R.id.share_icon);
		advanceScreenText = (TextView) getActivity().findViewById(
				R.id.cheshi_search_text);
		titleTextView = (TextView) getActivity()
				.findViewById(R.id.title_text);
		locationTextView = (TextView) getActivity().findViewById(
				R.id.location_text);
		mxImageView = (ImageView) view.findViewById(R.id.mximage2);
		mxTextView = (TextView) view.findViewById(R.id.mxtext2);
		jsImageView = (ImageView) view.findViewById(R.id.jsimage2);
		jsTextView = (TextView) view.findViewById(R.id.jstext2);
	}

	/**
	 * 网络数据获取
	 */
	@Override
	protected void initGetData() {

		// The dialog is shown before any request starts, so a response cannot dismiss it before it
		// exists.
		showDialog();
		// ImageLoader初始化
		configImageLoader();
		// 初始化CycleViewPager
		initialize();
		addGridView1();
		getStarCarData();
		getJishouCarData();
	}

	/**
	 * 事件监听
	 */
	@Override
	protected void initWidgetListener() {

		customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Maps shortcuts to MainActivity.mark: position 0 gives 0, position 1 gives 1 or
				// -1, position 2 gives 3 and position 3 gives 2.
				switch (position) {
				case 0:
					mMainActivity.mark = 0;
					break;
				case 1:

					// A null or empty uid means the user is not logged in, so the login prompt is
					// shown and mark becomes -1.
					if (app.getPersonal_information().getUid() == null
							|| app.getPersonal_information().getUid().length() == 0) {

						dialog();
						mMainActivity.mark = -1;
					} else {

						// 获取用户店铺状态的网络请求
						if (app.getPersonal_information().getUid() != null
								&& app.getPersonal_information().getUid()
										.length() != 0) {

							GetSMSMessage gsModel = new GetSMSMessage();
							RequestParams params = new RequestParams();
							params.put("uid", app.getPersonal_information()
									.getUid());
							gsModel.getsms(
									"http://usedcar-app.example/app/Home/GetUserStoreState",
									params, new GetSMSMessage.GetUserInfoListener() {

										@Override
										public void success(
												String statusCode,
												String message) {
											// "true" sets mark to 1 and checks the radio button,
											// and "false" sets it to -1 and shows the server's
											// message. Any other status changes nothing.
											if (statusCode.equals("true")) {
												mMainActivity.mark = 1;
												mMainActivity.mRadioButton
														.setChecked(true);
											} else if (statusCode
													.equals("false")) {
												mMainActivity.mark = -1;
												messageDialog(message);
											}

										}

										@Override
										public void fail(int statusCode,
												String statusMsg) {
											toastMessage(statusMsg);

										}
									});

						}
					}
					break;
				case 2:
					mMainActivity.mark = 3;
					break;
				case 3:
					mMainActivity.mark = 2;
					break;
				default:
					break;
				}
				// This runs right after the switch, before the store-state reply arrives. For
				// position 1 it sees -1 after the login prompt; otherwise it sees whatever mark
				// held before the click.
				if (position == 1 && mMainActivity.mark == -1) {
					mMainActivity.mRadioButton.setChecked(false);
				} else if (position == 1 && mMainActivity.mark == 1) {
					mMainActivity.mRadioButton.setChecked(true);
				} else if (position == 0 || position == 2 || position == 3) {
					mMainActivity.mRadioButton.setChecked(true);
				}
			}
		});
		mxImageView.setOnClickListener(this);
		mxTextView.setOnClickListener(this);
		jsImageView.setOnClickListener(this);
		jsTextView.setOnClickListener(this);
	}

	/**
	 * 提示对话框
	 */
	protected void dialog() {
		// Not cancelable, so the user must choose: confirm opens LoginActivity, and cancel just
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("请登录后查看!");
		builder.setCancelable(false);
		builder.setTitle("温馨提示");

		// 确认按钮跳转到登录页面
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(intent);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});

		// 显示对话框
		builder.create().show();
	}

	/**
	 * 对话框
	 */
	protected void messageDialog(String message) {
		// Shows the server's message with a single OK button; it cannot be dismissed by tapping
		// outside.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setTitle("温馨提示");

		// 确认按钮关闭对话框
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// 显示对话框
		builder.create().show();
	}

	@Override
	protected void afterGetBindData(int code, Object objectResult) {

	}

	/**
	 * images and texts are parallel arrays, where index i forms shortcut cell i; addGridView1
	 * reads exactly four entries from each.
	 */
	private int[] images = { R.drawable.wymc, R.drawable.wymch,
			R.drawable.escpf, R.drawable.zjpg };
	private String[] texts = { "我要买车", "我要卖车", "二手车批发", "座驾评估" };
	/**
	 * Filled by initialize: infos holds one entry per URL, and views holds those images plus one
	 * padding copy at each end.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<CycleImageEntity> infos = new ArrayList<CycleImageEntity>();
	private List<Map<String, Object>> listgrid;

	/**
	 * 轮播图初始化
	 */
	@SuppressLint("NewApi")
	private void initialize() {

		imageUrls = app.getImageUrls();
		// The carousel is built only when imageUrls has at most 99 entries; otherwise
		// cycleViewPager is left unset.
		if (imageUrls.length <= 99) {
			cycleViewPager = (CycleViewPager) getActivity()
					.getFragmentManager().findFragmentById(
							R.id.fragment_cycle_viewpager_content);
			for (int i = 0; i < imageUrls.length; i++) {
				CycleImageEntity info = new CycleImageEntity();
				info.setUrl(imageUrls[i]);
				info.setContent("图片-->" + i);
				infos.add(info);
			}
			// For looping, views gets the last image first and the first image last. With URLs A,
			// B, C, views becomes C, A, B, C, A while infos stays A, B, C.
			views.add(ViewFactory.getImageView(getActivity(), infos
					.get(infos.size() - 1).getUrl()));
			// 将图片装载到数组中
			for (int i = 0; i < infos.size(); i++) {

				views.add(ViewFactory.getImageView(getActivity(), infos.get(i)
						.getUrl()));
			}
			views.add(ViewFactory.getImageView(getActivity(), infos.get(0)
					.getUrl()));
			// 设置循环，在调用setData方法前调用
			cycleViewPager.setCycle(true);
			// 加载数据
			cycleViewPager.setData(views, infos, mAdCycleViewListener);
			// 设置轮播
			cycleViewPager.setWheel(true);

			// 设置轮播时间
			cycleViewPager.setTime(3000);
			// 设置圆点指示图标组居中显示
			cycleViewPager.setIndicatorCenter();
		}
	}

	/**
	 * When cycling, the view position is one past the infos index because of the leading padding
	 * view, so one is subtracted.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(CycleImageEntity info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				position = position - 1;
			}

		}

	};

	private void configImageLoader() {
		// The same drawable is used while loading, for an empty URI and on failure; images are
		// cached in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.dituti)
				.showImageForEmptyUri(R.drawable.dituti)
				.showImageOnFail(R.drawable.dituti).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// LIFO processing loads the most recently requested images first. Disk files are named by
		// MD5 of the URL, and only one size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(options)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// init configures the process-wide ImageLoader singleton that later image loads use.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 第一行九宫格的适配器
	 */
	public void addGridView1() {
		// Builds four maps keyed "img" and "text". SimpleAdapter binds them in order to the item
		// layout's image and text views given in the to array.
		listgrid = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 4; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", images[i]);
			map.put("text", texts[i]);
			listgrid.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(),
				listgrid, R.layout.fragment_index_griditem1, new String[] {
						"img", "text" }, new int[] {
						R.id.indexbody_item1_image, R.id.indexbody_item1_text });

		// A transparent selector removes the default highlight drawn behind a pressed cell.
		customGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		customGridView.setAdapter(simpleAdapter);
	}

	@Override
	public void onClick(View v) {
		// Each header image and its label share one case, opening the full star-car or consignment
		// list.
		switch (v.getId()) {
		// 明星车模块
		case R.id.mximage2:
		case R.id.mxtext2:
			Intent intent = new Intent(getActivity(), StarCarActivity.class);
			startActivity(intent);
			break;
		// 寄售车模块
		case R.id.jsimage2:
		case R.id.jstext2:
			Intent intent2 = new Intent(getActivity(),
					JishouCarActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

}
