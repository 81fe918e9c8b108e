/*
 * Lets the user pick a city from a list fetched over the network and returns the chosen record to
 * the screen that started it. init() shows the loading state, builds the adapter over the
 * still-empty mCityList and starts initResp(). On success the reply fills mBeanList with full
 * records, and pinyinSort() writes letter headers and city names into mCityList for the adapter to
 * show. The letter bar scrolls the list to a header and shows that letter in a popup until
 * released. A row tap maps the city name back to its record in mBeanList.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.adapter.CityAdapter;
import com.telralin.lpp.bean.InsuAllInfoEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.NavigationListener;
import com.telralin.lpp.view.HeadView;
import com.telralin.lpp.view.NavigationView;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityActivity extends BaseActivity {

    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.tv)
    TextView mTv;
    /**
     * These three values are the only ones changgeState() acts on; any other int leaves all
     * visibility unchanged.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_SUCCESS = 2;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.nv)
    NavigationView mNv;
    private CityAdapter mAdapter;
    /**
     * Display rows in order, each letter header string followed by its cities, e.g. "B" and then
     * the cities under B. The adapter is built over this list object, so it is filled in place and
     * then notifyDataSetChanged() is called.
     */
    List<String> mCityList;
    /**
     * Full records from the reply, kept so a tapped city name can be turned back into its record.
     */
    List<InsuAllInfoEntity.DataBeanX.DataBean> mBeanList;
    /**
     * select(position) indexes this array, so position 0 means "A" and 25 means "Z"; pinyinSort()
     * also walks it to put the groups in this order.
     */
    private String[] mLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"};
    HeadView mHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mCityList = new ArrayList<>();
        mBeanList = new ArrayList<>();
        changgeState(STATE_LOADING);
        mAdapter = new CityAdapter(this, mCityList);
        mLv.setAdapter(mAdapter);
        mNv.setNavigationListener(new NavigationListener() {
            @Override
            public void select(int position) {
                // A header is found by exact text match against the letter, and pinyinSort() adds
                // each header at most once; a letter with no cities has no header, so nothing
                // scrolls and no popup appears.
                String letter = mLetters[position];
                for (int i = 0; i < mCityList.size(); i++) {
                    if (TextUtils.equals(letter, mCityList.get(i))) {
                        mLv.setSelection(i);
                        // initTV() must run before initPw(), because the popup takes mLetterView
                        // as its content view when it is first built; both are built once and then
                        // reused.
                        initTV();
                        initPw();
                        mLetterView.setText(letter);
                        // The popup sits centred over the list frame and stays up until up()
                        // dismisses it.
                        mPw.showAtLocation(mFl, Gravity.CENTER, 0, 0);
                    }
                }
            }

            @Override
            public void up() {
                if (mPw != null && mPw.isShowing()) {
                    mPw.dismiss();
                }
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry the tag "title" and ignore taps; toString() is called on the
                // tag, so every row needs one.
                if (TextUtils.equals(view.getTag().toString(),"title")){
                    return;
                }
                Intent intent = new Intent();
                String s = mCityList.get(position);
                // If no record's city equals the tapped name, this empty bean is returned instead;
                // break keeps the first match when names repeat.
                InsuAllInfoEntity.DataBeanX.DataBean bean = new InsuAllInfoEntity.DataBeanX.DataBean();
                for (int i = 0; i<mBeanList.size(); i++){
                    if (TextUtils.equals(s,mBeanList.get(i).getPensionCity().toString())){
                        bean = mBeanList.get(i);
                        break;
                    }
                }

                intent.putExtra("city", bean);
                // The caller receives result code 100 with the record under the extra "city";
                // since this putExtra call compiles, the bean is Serializable or Parcelable.
                setResult(100, intent);
                finish();
            }
        });

        initResp();

        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("城市选择");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });

    }

    private PopupWindow mPw;
    private TextView mLetterView;

    /**
     * Builds the large white centred letter label once; later calls reuse it.
     */
    private void initTV() {
        if (mLetterView == null) {
            mLetterView = new TextView(this);
            mLetterView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mLetterView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mLetterView.setGravity(Gravity.CENTER);
            mLetterView.setTextColor(Color.WHITE);
            mLetterView.setTextSize(50);
        }
    }

    /**
     * Builds the popup once, dip2px(80) wide and high, with mLetterView as its content, so
     * mLetterView must already exist.
     */
    private void initPw() {
        if (mPw == null) {
            mPw = new PopupWindow(this);
            mPw.setWidth(dip2px(80));
            mPw.setHeight(dip2px(80));
            mPw.setBackgroundDrawable(getResources().getDrawable(R.drawable.code));
            mPw.setContentView(mLetterView);
        }
    }

    /**
     * Each call sends a new request. A reply passes only if the HTTP call succeeded, the body
     * status is "SUCCESS" and data.isSuccess() is true. Each failed check, like onFailure, shows
     * its own toast and the error state.
     */
    private void initResp() {
        Call<InsuAllInfoEntity> infoEntityCall = LPP.getNewHttpApi().getInsu();
        infoEntityCall.enqueue(new Callback<InsuAllInfoEntity>() {
            @Override
            public void onResponse(Call<InsuAllInfoEntity> call, Response<InsuAllInfoEntity> response) {
                if (response.isSuccessful()) {
                    InsuAllInfoEntity infoEntity = response.body();
                    if (TextUtils.equals(infoEntity.getStatus(), "SUCCESS")) {
                        InsuAllInfoEntity.DataBeanX data = infoEntity.getData();
                        if (data.isSuccess()) {
                            List<InsuAllInfoEntity.DataBeanX.DataBean> beanList = data.getData();
                            // Records are appended, and city names are collected in reply order;
                            // pinyinSort() then appends headers and names to mCityList.
                            mBeanList.addAll(beanList);
                            List<String> cityList = new ArrayList<>();
                            for (int i = 0; i < beanList.size(); i++) {
                                cityList.add(beanList.get(i).getPensionCity());
                            }
                            pinyinSort(cityList);
                            // The notify must follow pinyinSort(), because the adapter's list was
                            // changed in place.
                            mAdapter.notifyDataSetChanged();
                            changgeState(STATE_SUCCESS);
                        } else {
                            showToast(data.getMessage());
                            changgeState(STATE_ERROR);
                        }

                    } else {
                        showToast(infoEntity.getStatus());
                        changgeState(STATE_ERROR);
                    }

                } else {
                    showToast(response.message());
                    changgeState(STATE_ERROR);
                }
            }

            @Override
            public void onFailure(Call<InsuAllInfoEntity> call, Throwable t) {
                showToast("网络异常");
                changgeState(STATE_ERROR);
            }
        });
    }

    /**
     * The error text doubles as a retry button: back to the loading state, then a new request.
     */
    @OnClick(R.id.tv)
    public void onViewClicked() {
        changgeState(STATE_LOADING);
        initResp();
    }

    /**
     * Groups cities by the first letter of the pinyin of their first character, in A-Z order,
     * putting each letter header once before its first city. Cities whose letter is not in mLetters
     * are dropped; a Latin first letter is grouped under itself. Cost is 26 × n pinyin lookups.
     */
    private void pinyinSort(List<String> cityList) {
        for (int i = 0; i < mLetters.length; i++) {
            String header = mLetters[i];
            boolean firstOfLetter = true;
            for (int j = 0; j < cityList.size(); j++) {
                String s = cityList.get(j);
                // For a polyphonic character only the first reading is used; a non-Chinese first
                // character has no pinyin and stands for itself.
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(s.charAt(0));
                // Example: for "北京", '北' gives {"bei3"}, so the letter is 'B'. For a Latin name
                // such as "Zibo", the lookup returns null and the name's own first letter gives
                // 'Z'.
                char letter = ((pinyin != null ? pinyin[0] : s) + "").toUpperCase().charAt(0);
                if (TextUtils.equals(header, letter + "")) {
                    if (firstOfLetter) {
                        mCityList.add(header);
                        mCityList.add(s);
                        firstOfLetter = false;
                    }else {
                        mCityList.add(s);
                    }
                }
            }
        }
    }

    /**
     * 改变状态
     *
     * @param state
     */
    private void changgeState(int state) {
        // Loading shows only the progress bar, error shows only mTv (the tap-to-retry text), and
        // success shows only the list frame.
        switch (state) {
            case STATE_LOADING:
                mFl.setVisibility(View.GONE);
                mTv.setVisibility(View.GONE);
                mPb.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                mFl.setVisibility(View.GONE);
                mTv.setVisibility(View.VISIBLE);
                mPb.setVisibility(View.GONE);
                break;
            case STATE_SUCCESS:
                mFl.setVisibility(View.VISIBLE);
                mTv.setVisibility(View.GONE);
                mPb.setVisibility(View.GONE);
                break;
        }
    }
}
