/*
 * Shows the personal-center screen: login name, avatar, and entries for favorites, browsing
 * history, settings and store management, with the activity's shared topbar reduced to a title.
 * onCreate reads the MainApplication's Personal_information to fill the header. It then registers
 * a local broadcast receiver that updates the same views on avatar, login and logout
 * announcements, and onDestroy unregisters it. Throughout, a non-empty user name counts as logged
 * in, and a store id of "0" hides store management (updateData also hides it for an empty id).
 * onClick routes each entry to its activity, sending logged-out users to LoginActivity for the
 * gated entries.
 */
package com.evnetix.antusedcar.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnetix.antusedcar.MainActivity;
import com.evnetix.antusedcar.R;
import com.evnetix.antusedcar.activity.CollectActivity;
import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.activity.ScanActivity;
import com.evnetix.antusedcar.activity.SetActivity;
import com.evnetix.antusedcar.activity.StoreManageActivity;
import com.evnetix.antusedcar.activity.UserInfomationChangeActivity;
import com.evnetix.antusedcar.base.BaseFragment;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.custom.CircleImageView;
import com.evnetix.antusedcar.custom.CustomSearchBar;
import com.evnetix.antusedcar.entity.Personal_information;

/**
 * 个人中心界面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener
{
    
    /**
     * 日志标签
     */
    public static final String TAG = MineFragment.class.getSimpleName();
    

    private CustomSearchBar customSearchBar;
    
    /**
     * 用到的控件
     */
    private ImageView toplogoImageView,locationImageView,phoneImageView,shareImageView,touxiangView;

    private TextView advanceScreenText,locationTextView,titleTextView,loginTextView;

    private RelativeLayout collectionLayout,scanLayout,setLayout,storemanageLayout;

    /**
     * 全局变量
     */

    private MainApplication app;

    /**
     * Host activity, cast in onCreate; onClick writes its mRadioButton and mark when a user
     * without a store taps store management.
     */
    private MainActivity mMainActivity;

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver mItemViewListClickReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Both casts assume the fragment is attached to a MainActivity whose application is a
        // MainApplication; otherwise a ClassCastException is thrown here.
        app = (MainApplication)getActivity().getApplication();
        // initTopbar and updateData further down dereference the view fields, so those fields must
        // already be assigned by initView before this method reaches them.
        mMainActivity = (MainActivity)getActivity();
        //初始化topbar
        initTopbar();
        //显示用户信息
        updateData();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "state" extra picks the update: "TX" reloads the avatar from the file name
                // in the "avatar" extra, "Login" fills name, avatar and store entry, and
                // "LoginOut" restores the logged-out look; any other value leaves the views
                // unchanged.
                if (intent.getStringExtra("state").equals("TX")){
                    // The extra carries only a file name, so the upload thumbnail prefix is
                    // prepended; for example, "a.jpg" becomes the 100x100 thumbnail path ending in
                    // a.jpg.
                    ImageLoader.getInstance().displayImage( "http://antche.example/upload/user/thumb100_100/"+intent.getStringExtra("avatar"), touxiangView );
                }
                else if (intent.getStringExtra("state").equals("Login")){
                    loginTextView.setText(intent.getStringExtra("UserName"));
                    // Unlike the TX branch, the avatar URL comes from the application's stored
                    // Personal_information, not from the intent.
                    ImageLoader.getInstance().displayImage(app.getPersonal_information().getAvatar(), touxiangView );
                    // A disabled text view receives no clicks, so a logged-in user cannot reach
                    // LoginActivity through it.
                    loginTextView.setEnabled(false);
                    // Only "0" hides the entry here, while updateData also hides it for an empty
                    // store id.
                    if(app.getPersonal_information().getStoreId().equals("0"))
                    {
                        storemanageLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        storemanageLayout.setVisibility(View.VISIBLE);
                    }
                }
                else  if(intent.getStringExtra("state").equals("LoginOut")){
                    storemanageLayout.setVisibility(View.GONE);
                    touxiangView.setImageResource(R.drawable.tx);
                    loginTextView.setText("点击登录");
                    loginTextView.setEnabled(true);
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void onDestroy()
    {
        // Unregistering by the saved reference stops the manager from delivering later broadcasts
        // to a receiver that touches this destroyed fragment's views.
        super.onDestroy();
        //注销onCreate里注册的广播接收者
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
    }
    
    /**
     * Fills the header from the shared Personal_information. A non-empty user name shows the name
     * and disables the login text, and an empty one shows the login prompt. The avatar is loaded
     * only when its URL is non-empty; otherwise the layout's own image stays.
     */
    private void updateData() {
        Personal_information ai = app.getPersonal_information();
        if(ai.getUserName().length()!=0)
        {
            loginTextView.setText(app.getPersonal_information().getUserName());
            loginTextView.setEnabled(false);
        }
        else
        {
            loginTextView.setText("点击登录");
            loginTextView.setEnabled(true);
        }

        if(ai.getAvatar().length()!=0)
        {
            ImageLoader.getInstance().displayImage(ai.getAvatar(),touxiangView );
        }
        // Store id "0" or "" means no store, so the management entry is hidden; any other id, e.g.
        // "12", shows it.
        if(app.getPersonal_information().getStoreId().equals("0")||app.getPersonal_information().getStoreId().equals(""))
        {
            storemanageLayout.setVisibility(View.GONE);
        }
        else
        {
            storemanageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.fragment_mine;
    }
    
    @Override
    protected void initVariable()
    {

    }

    @Override
    protected void initView()
    {
        // Views looked up through view belong to this fragment's layout, while those found through
        // getActivity() are the activity's shared topbar, which this fragment only hides or
        // retitles.
        storemanageLayout = (RelativeLayout)view.findViewById(R.id.managestore_line);//门店管理
        loginTextView = (TextView) view.findViewById(R.id.login_text);//登录

        toplogoImageView = (ImageView)getActivity().findViewById(R.id.index_topbar_logo);
        locationImageView = (ImageView)getActivity().findViewById(R.id.location_icon);
        locationTextView = (TextView)getActivity().findViewById(R.id.location_text);
        customSearchBar = (CustomSearchBar)getActivity().findViewById(R.id.cheshi_topbar_searchbar);
        phoneImageView = (ImageView)getActivity().findViewById(R.id.cheshi_phoneicon);
        shareImageView = (ImageView)getActivity().findViewById(R.id.share_icon);
        advanceScreenText = (TextView)getActivity().findViewById(R.id.cheshi_search_text);
        titleTextView = (TextView) getActivity().findViewById(R.id.title_text);
        collectionLayout = (RelativeLayout)view.findViewById(R.id.collection_line);//收藏
        scanLayout = (RelativeLayout)view.findViewById(R.id.scan_line);//浏览记录
        setLayout = (RelativeLayout)view.findViewById(R.id.set_line);//设置

        touxiangView = (CircleImageView)view.findViewById(R.id.touxiang);//头像

    }
    
    /**
     * 初始化topbar
     */
    private void initTopbar()
    {
        // Hides every topbar widget except the title, which is shown with the personal-center
        // text.
        toplogoImageView.setVisibility(View.GONE);
        locationImageView.setVisibility(View.GONE);
        locationTextView.setVisibility(View.GONE);
        customSearchBar.setVisibility(View.GONE);
        phoneImageView.setVisibility(View.GONE);
        advanceScreenText.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("个人中心");
        shareImageView.setVisibility(View.GONE);

    }
    @Override
    public void onHiddenChanged(boolean hidden) 
    {
        super.onHiddenChanged(hidden);
        // The topbar belongs to the activity rather than this fragment, so this fragment's topbar
        // state is reapplied each time it is shown again.
        if (!hidden) 
        {
            initTopbar();
        }
    }

    @Override
    protected void initGetData()
    {
        
    }

    @Override
    protected void initWidgetListener()
    {
        loginTextView.setOnClickListener(this);                //登录按钮
        collectionLayout.setOnClickListener(this);             //收藏
        scanLayout.setOnClickListener(this);                   //浏览足迹
        setLayout.setOnClickListener(this);                    //设置
        touxiangView.setOnClickListener(this);                 //跳转到个人信息
        storemanageLayout.setOnClickListener(this);            //门店管理
    }

    @Override
    protected void afterGetBindData(int flag, Object result)
    {

    }

    @Override
    public void onClick(View v) {
        // Favorites, browsing history, store management and the avatar check the login state
        // first; an empty user name sends the user to LoginActivity instead of the target screen.
        Intent intent;
        switch (v.getId()) {
            case R.id.touxiang://头像
                if(app.getPersonal_information().getUserName().length()==0)
                {
                    intent = new Intent(getActivity(),LoginActivity.class);
                }
                else
                {
                    intent = new Intent(getActivity(),UserInfomationChangeActivity.class);
                }
                startActivity(intent);
                break;
            // No login check is needed, because the text is disabled once a user name is shown, so
            // only logged-out users can click it.
            case R.id.login_text://登录
                intent = new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.managestore_line://门店管理
                if(app.getPersonal_information().getUserName().length()==0)
                {
                    intent = new Intent(getActivity(),LoginActivity.class);
                }
                else
                {
                    // A logged-in user with store id "0" has no store: the host's mRadioButton is
                    // checked, its mark is set to 1, and MainActivity is started instead of
                    // StoreManageActivity.
                    if(app.getPersonal_information().getStoreId().equals("0"))
                    {
                        mMainActivity.mRadioButton.setChecked(true);
                        mMainActivity.mark  =1;
                        intent = new Intent(getActivity(), MainActivity.class);
                    }else
                    {
                        intent = new Intent(getActivity(), StoreManageActivity.class);
                    }
                }
                startActivity(intent);
                break;
            case R.id.collection_line://收藏
                if(app.getPersonal_information().getUserName().length()==0)
                {
                    intent = new Intent(getActivity(),LoginActivity.class);
                }
                else
                {
                    intent = new Intent(getActivity(),CollectActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.scan_line://浏览足迹
                if(app.getPersonal_information().getUserName().length()==0)
                {
                    intent = new Intent(getActivity(),LoginActivity.class);
                }
                else
                {
                    intent = new Intent(getActivity(),ScanActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.set_line://设置
                intent = new Intent(getActivity(),SetActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
