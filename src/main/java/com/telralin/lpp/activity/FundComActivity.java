/*
 * Collects a commission form from seven required fields and an optional proportion, submits it to
 * the server and reports the outcome in a toast. ButterKnife binds the fields and click handlers
 * after the layout is set. Tapping tv_commiss validates the input, builds a GongJJBody holding a
 * GongjijinBean and enqueues the call; the button stays disabled until the response or failure
 * callback re-enables it. Tapping the start field opens a popup list of months, and the chosen
 * entry is written back into that field.
 */
package com.telralin.lpp.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telralin.lpp.R;
import com.telralin.lpp.adapter.ReSalaryAdapter;
import com.telralin.lpp.bean.GongJJBody;
import com.telralin.lpp.bean.GongJJEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.Utils;
import com.telralin.lpp.view.HeadView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 立即委托
public class FundComActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_cerno)
    EditText mEtCerno;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_acc)
    EditText mEtAcc;
    @BindView(R.id.et_base)
    EditText mEtBase;
    /**
     * Declared as a TextView because it is filled from the month popup rather than typed into.
     */
    @BindView(R.id.et_start)
    TextView mEtStart;
    @BindView(R.id.tv_commiss)
    TextView mTvCommiss;
    @BindView(R.id.et_add)
    EditText mEtAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_com);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mHeadView.setTitle("立即委托");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                // Back closes the screen; the date-confirm callback has no action.
                finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });


    }

    @OnClick(R.id.tv_commiss)
    public void onClick() {
        // Each value is trimmed, so input made only of spaces counts as empty in the check below.
        String name = mEtName.getText().toString().trim();
        String cerno = mEtCerno.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String city = mEtCity.getText().toString().trim();
        String acc = mEtAcc.getText().toString().trim();
        String base = mEtBase.getText().toString().trim();
        String start = mEtStart.getText().toString().trim();
        // All seven fields are required. If any is empty, the user sees a toast and nothing is
        // sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cerno)
                || TextUtils.isEmpty(phone) || TextUtils.isEmpty(city) || TextUtils.isEmpty(acc)
                || TextUtils.isEmpty(base) || TextUtils.isEmpty(start)) {
            showToast("请完整输入信息");
            return;
        }
        // checkPhoneNum is not defined in this class; a false result ends the submission here.
        if (!checkPhoneNum(phone))
            return;
        String add = mEtAdd.getText().toString().trim();
        // The proportion field is optional: a blank entry is sent as "0".
        if (TextUtils.isEmpty(add)) add = "0";

        GongJJBody bean = new GongJJBody();
        bean.setOnlineApp(true);
        GongJJBody.GongjijinBean gongjijinBean = new GongJJBody.GongjijinBean();
        gongjijinBean.setName(name);
        gongjijinBean.setCertNo(cerno);
        gongjijinBean.setPhone(phone);
        gongjijinBean.setCity(city);
        gongjijinBean.setAccount(acc);
        gongjijinBean.setBase(base);
        gongjijinBean.setStartMonth(start);
        gongjijinBean.setProportion(add);
        bean.setGongjijin(gongjijinBean);
        // The request carries the token from getToken alongside the body.
        Call<GongJJEntity> gongjjCall = LPP.getHttpApi().gongjjCall(bean, getToken());
        // While the call is in flight, the button shows a busy label and ignores taps, which keeps
        // submissions to one at a time.
        mTvCommiss.setText("正在提交....");
        mTvCommiss.setClickable(false);
        gongjjCall.enqueue(new Callback<GongJJEntity>() {
            @Override
            public void onResponse(Call<GongJJEntity> call, Response<GongJJEntity> response) {
                // The button is restored on every response, successful or not, before the result
                // is examined.
                mTvCommiss.setText("立即委托");
                mTvCommiss.setClickable(true);
                if (response.isSuccessful()) {
                    GongJJEntity entity = response.body();
                    // TextUtils.equals returns false when the status is null, so a missing status
                    // takes the else branch.
                    if (TextUtils.equals(entity.getStatus(), "SUCCESS")) {
                        logD("getOnlineApp():" + entity.getData().getOnlineApp());
                        showToast("提交成功!");
                    } else {
                        logD("entity.getDescription():" + entity.getDescription());
                        showToast("entity.getDescription(): " + entity.getDescription());
                    }
                } else {
                    // An unsuccessful HTTP response lands here, and its message is shown to the
                    // user.
                    logD("response.message():" + response.message());
                    showToast("response.message(): " + response.message());
                }
            }

            @Override
            public void onFailure(Call<GongJJEntity> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to logD.
                logD(String.valueOf(t.getMessage()));
                mTvCommiss.setText("立即委托");
                mTvCommiss.setClickable(true);
                onFail(t);
            }
        });
    }


    /**
     * Shared between onViewClicked and its item listener; it is rebuilt on each tap of the start
     * field.
     */
    private List<String> mMonthList;
    private PopupWindow mMonthWindow;

    @OnClick(R.id.et_start)
    public void onViewClicked() {
        // A new popup and list are created on every tap, and the field then refers to the newest
        // window.
        mMonthWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        mMonthWindow.setContentView(listView);
        mMonthWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽
        mMonthWindow.setHeight(dip2px(200.0F));//高
        mMonthList = new ArrayList<>();
        // The months come from Utils.getNineMonth and are shown through a ReSalaryAdapter built
        // over this same list.
        mMonthList.addAll(Utils.getNineMonth());
        ReSalaryAdapter adapter = new ReSalaryAdapter(this, mMonthList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mMonthList directly, because the adapter was built on that
                // list.
                String month = mMonthList.get(i);
                mEtStart.setText(month);
                if (mMonthWindow.isShowing())
                    mMonthWindow.dismiss();
            }
        });

        // 设置背景
        mMonthWindow.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.popupBg)));

        // 点击popupwindow外让其消失
        mMonthWindow.setFocusable(true);
        mMonthWindow.setOutsideTouchable(true);
        // The popup opens anchored below the start field.
        mMonthWindow.showAsDropDown(mEtStart);
    }
}
