/*
 * Home screen of the app. It inflates its own layout, removes the inherited head view, wires the
 * service tiles, and requests a config whose carousel image URLs fill the hosting MainActivity's
 * shared mImageViews list. Once that reply arrives, a ViewPager shows those images through
 * HeadAdapter, starting at a large multiple of the image count. A RadioGroup gets one indicator
 * per image, checked by taking the page position modulo the count. Between onStart and onStop, a
 * Runnable posted on the activity's Handler advances the pager every 5000 ms. Salary and pay tiles
 * require the stored login flag; the pay and account tiles query the server before opening their
 * activity.
 */
package com.telralin.lpp.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.telralin.lpp.R;
import com.telralin.lpp.activity.AccountActivity;
import com.telralin.lpp.activity.AdvanceActivity;
import com.telralin.lpp.activity.BusiRegActivity;
import com.telralin.lpp.activity.InsuranceActivity;
import com.telralin.lpp.activity.JobActivity;
import com.telralin.lpp.activity.LoginActivity;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.activity.ProxyKeepActivity;
import com.telralin.lpp.activity.SocialSecurityActivity;
import com.telralin.lpp.activity.VisaActivity;
import com.telralin.lpp.adapter.HeadAdapter;
import com.telralin.lpp.bean.AdvanceEntity;
import com.telralin.lpp.bean.ConfigEntity;
import com.telralin.lpp.bean.LppRequestBody;
import com.telralin.lpp.bean.Zhcj0104Entity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.http.HttpApi;
import com.telralin.lpp.utils.SpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页Fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mLlSalaryList;
    private LinearLayout mLlPay;
    private LinearLayout mLlHomeJob;
    private LinearLayout mLlHomeSocialSecurity;
    private LinearLayout mLlHomeVisa;
    private LinearLayout mLlHomeBusiReg;
    private LinearLayout mLlHomeProxyKeep;
    private LinearLayout mLlHomeInsurance;
    private MainActivity mActivity;
    private Handler mHandler;
    private HomeFragment mHomeFragment;
    private ViewPager mHomeVp;
    /**
     * Built once by autoChange and reused. onStart posts it and pauseChange removes it, so only
     * one copy cycles at a time.
     */
    private Runnable mViewChange;
    private View mRootView;
    private RadioGroup mViewpagerRg;
    private File cache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters declared on the layout's root are not
        // applied.
        mRootView=inflater.inflate(R.layout.fragment_home,null);
        mActivity= (MainActivity) getActivity();
        // The Handler belongs to the activity, so callbacks left on it would outlive this
        // fragment's visible period unless onStop removes them.
        mHandler=mActivity.getHandler();
        mHomeFragment=this;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated has just added a head view at index 0; removing it at once leaves
        // the home screen without a header.
        removeHeadView();
        initUI();
        // The config request is asynchronous, so the pager is filled later in its callback, after
        // initClick has already run.
        initImage();
        initClick();
    }



    private void initImage() {
        Call<ConfigEntity> config = LPP.getHttpApi().getConfig();
        config.enqueue(new Callback<ConfigEntity>() {
            @Override
            public void onResponse(Call<ConfigEntity> call, Response<ConfigEntity> response) {
                // Non-2xx replies and network failures leave the carousel empty and the indicator
                // group without buttons.
                if(response.isSuccessful()){
                    ConfigEntity body = response.body();
                    if(TextUtils.equals(body.getStatus(),"SUCCESS")){
                        initViewPager(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigEntity> call, Throwable t) {

            }
        });
    }



    private void initUI() {
        // The image list lives on MainActivity and outlives this fragment's view. Clearing it
        // stops a recreated view from appending a second set of images to the old ones.
        if(mActivity.mImageViews==null){
            mActivity.mImageViews=new ArrayList<>();
        }else{
            mActivity.mImageViews.clear();
        }
        mLlSalaryList = (LinearLayout) mRootView.findViewById(R.id.ll_salary_list);
        mLlPay=(LinearLayout)mRootView.findViewById(R.id.ll_pay);
        mLlHomeJob=(LinearLayout)mRootView.findViewById(R.id.ll_home_0);
        mLlHomeSocialSecurity=(LinearLayout)mRootView.findViewById(R.id.ll_home_1);
        mLlHomeVisa=(LinearLayout)mRootView.findViewById(R.id.ll_home_3);
        mLlHomeBusiReg=(LinearLayout)mRootView.findViewById(R.id.ll_home_4);
        mLlHomeProxyKeep=(LinearLayout)mRootView.findViewById(R.id.ll_home_5);
        mLlHomeInsurance=(LinearLayout)mRootView.findViewById(R.id.ll_home_2);

        mHomeVp=(ViewPager)mRootView.findViewById(R.id.home_vp);
        mViewpagerRg=(RadioGroup)mRootView.findViewById(R.id.viewpager_rg);

        // The cache folder is created under external storage only when it does not already exist.
        cache=new File(Environment.getExternalStorageDirectory(),"cache");
        if(!cache.exists()){
            cache.mkdirs();
        }
    }

    private void initClick() {
        mLlSalaryList.setOnClickListener(this);
        mLlPay.setOnClickListener(this);
        mLlHomeJob.setOnClickListener(this);
        mLlHomeSocialSecurity.setOnClickListener(this);
        mLlHomeVisa.setOnClickListener(this);
        mLlHomeBusiReg.setOnClickListener(this);
        mLlHomeProxyKeep.setOnClickListener(this);
        mLlHomeInsurance.setOnClickListener(this);
        mRootView.findViewById(R.id.ll_home_account).setOnClickListener(this);
    }

    /**
     * Appends one ImageView per carousel entry, in carousel order. Glide loads each image
     * asynchronously, so a view can show empty until its image arrives.
     */
    private void initVPList(List<ConfigEntity.DataBean.CarouselsBean> carousels) {
        for (int i = 0; i < carousels.size(); i++) {
            ImageView iv=new ImageView(mActivity);
            String image = carousels.get(i).getImage();
            Glide.with(mActivity).load(image).into(iv);
            mActivity.mImageViews.add(iv);
        }

    }
    private void saveImage(String image){
        try {
            Bitmap bitmap = Glide.with(this).load(image).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }
    /**
     * Does nothing if autoChange has never built the runnable.
     */
    private void pauseChange() {
        if(mViewChange!=null){
            mHandler.removeCallbacks(mViewChange);
        }
    }

    /**
     * Only builds the runnable and never posts it; onStart does the first post.
     */
    private void autoChange() {
        if(mViewChange==null){
            mViewChange = new Runnable()
            {
                @Override
                public void run()
                {
                    int currentItem = mHomeVp.getCurrentItem();
                    // The index is only incremented, never wrapped, so positions keep growing from
                    // the large start value set in initViewPager.
                    mHomeVp.setCurrentItem(++currentItem);
                    // Each run reposts itself, so one post from onStart keeps the carousel
                    // advancing every 5 seconds until pauseChange removes it.
                    mHandler.postDelayed(this,5000);
                }
            };
        }
    }

    private void initViewPager(ConfigEntity body) {
        List<ConfigEntity.DataBean.CarouselsBean> carousels = body.getData().getCarousels();
        initVPList(carousels);
        HeadAdapter headAdapter=new HeadAdapter(mActivity,mActivity.mImageViews);
        // The indicator buttons are built before the pager gets its adapter, so onPageScrolled can
        // already find a button for every image index.
        initRg();
        mHomeVp.setAdapter(headAdapter);
        // The start is a multiple of the image count, so position % size is 0 and the first image
        // and first indicator match. For example, 3 images start at 3,000,000, and 3,000,000 % 3 =
        // 0. With no images the start is 0.
        mHomeVp.setCurrentItem(carousels.size()*1000000);
        // Each successful config reply adds one more listener to the pager.
        mHomeVp.addOnPageChangeListener(new VpOnPageChangeListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        autoChange();
        // Posted with the same 5000 ms delay the runnable uses between steps, so the first advance
        // comes one full interval after the screen starts.
        mHandler.postDelayed(mViewChange,5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseChange();
    }

    private void initRg() {
        RadioGroup.LayoutParams lp=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 16 px gap between indicators differs in size across
        // screen densities.
        lp.setMargins(16,0,0,0);
        for (int i = 0; i < mActivity.mImageViews.size(); i++) {
            RadioButton button=new RadioButton(mActivity);
            Drawable drawable = mActivity.getResources().getDrawable(R.drawable.viewpager_rb_bg);
            button.setButtonDrawable(drawable);
            // The indicators only reflect the current page; tapping them must not change the
            // checked button.
            button.setClickable(false);
            mViewpagerRg.addView(button,lp);

        }
    }
    @Override
    public String setFragmentTitle() {
        return "首页";
    }
    @Override
    public void onClick(View v) {
        // Read once per click, with false as the default when no login flag is stored.
        boolean islog=(boolean)SpUtil.getData(getString(R.string.islog),false);
        switch (v.getId()){
            case R.id.ll_salary_list:
                if(islog){
                    mActivity.turn2SalaryFragment();
                }else{
                    showToast("请登录");
                    turn2Activity(LoginActivity.class);
                }
                break;
            case R.id.ll_pay:
                if(islog){
                    HttpApi httpApi = LPP.getNewHttpApi();
                    String token=SpUtil.getString(getString(R.string.token));
                    Call<AdvanceEntity> call = httpApi.advCall(token);
                    call.enqueue(new Callback<AdvanceEntity>() {
                        @Override
                        public void onResponse(Call<AdvanceEntity> call, Response<AdvanceEntity> response) {
                            AdvanceEntity body = response.body();
                            // A null body shows the HTTP status code. A body without data shows
                            // the server's own description instead.
                            if(body==null||body.getData()==null){
                                showToast(body==null?"网络请求错误,错误码: "+response.code():body.getDescription());
                                return;
                            }
                            AdvanceEntity.DataBean data = body.getData();
                            int status = data.getPrePayAccountStatus();
                            // Status -1 shows the not-enabled message; any other value opens
                            // AdvanceActivity.
                            if(status==-1){
                                showToast("您尚未开通工资预支功能");
                            }else{
                                turn2Activity(AdvanceActivity.class);
                            }
                        }

                        @Override
                        public void onFailure(Call<AdvanceEntity> call, Throwable t) {
                            showToast("网络连接失败");
                        }
                    });

                }else{
                    showToast("请登录");
                    turn2Activity(LoginActivity.class);
                }
                break;
            // The remaining service tiles open their activities without checking the login flag.
            case R.id.ll_home_0:
                turn2Activity(JobActivity.class);
                break;
            case R.id.ll_home_2:
                turn2Activity(InsuranceActivity.class);
                break;
            case R.id.ll_home_4:
                turn2Activity(BusiRegActivity.class);
                break;
            case R.id.ll_home_1:
                turn2Activity(SocialSecurityActivity.class);
                break;
            case R.id.ll_home_3:
                turn2Activity(VisaActivity.class);
                break;
            case R.id.ll_home_5:
                turn2Activity(ProxyKeepActivity.class);
                break;
            case R.id.ll_home_account:
                checkEAccount();
                break;
        }
    }

    private void checkEAccount() {
        // The token defaults to an empty string, which is still sent when nothing is stored.
        String token=(String)SpUtil.getData(getString(R.string.token),"");
        Call<Zhcj0104Entity> call = LPP.getHttpApi().zhcj0104Call(new LppRequestBody(), token);
        call.enqueue(new Callback<Zhcj0104Entity>() {
            @Override
            public void onResponse(Call<Zhcj0104Entity> call, Response<Zhcj0104Entity> response) {
                // Three outcomes: a SUCCESS status opens AccountActivity through the host
                // activity; any other status shows the server's description; a non-2xx reply shows
                // the HTTP message.
                if(response.isSuccessful()){
                    Zhcj0104Entity body = response.body();
                    if(TextUtils.equals(body.getStatus(),"SUCCESS")){
                        mActivity.turn2Activity(AccountActivity.class);
                    }else{
                        showToast(body.getDescription());
                    }
                }else{
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<Zhcj0104Entity> call, Throwable t) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to the toast.
                showToast(String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * Keeps the indicator group in step with the pager by mapping each virtual page position back
     * to the index of a real image.
     */
    private class VpOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Maps the virtual page position onto the real image index; an empty image list has
            // no page to map.
            if (mActivity.mImageViews.isEmpty()){
                return;
            }
            // For example, with 4 images, position 4,000,006 gives 4,000,006 % 4 = 2, the third
            // image.
            int imageIndex = position%mActivity.mImageViews.size();

            View childAt = mHomeVp.getChildAt(position);
            if (childAt!=null){
                childAt.clearFocus();
            }
            // Clears focus from whichever pager child currently holds it, as well as from the
            // child looked up above.
            View focusedChild = mHomeVp.getFocusedChild();
            if (focusedChild!=null){
                focusedChild.clearFocus();
            }
            // The index is in range because initRg built exactly one button per entry of the same
            // image list.
            RadioButton radioButton=(RadioButton) mViewpagerRg.getChildAt(imageIndex);
            radioButton.setChecked(true);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
