/*
 * Shows one salary record passed in the intent as the parcelable extra "salary": the header shows
 * its year and month, a text view shows one detail value, and a RecyclerView lists all details.
 * init fills the details list and must run before initRecyclerView, which builds the adapter from
 * it.
 */
package com.telralin.lpp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telralin.lpp.R;
import com.telralin.lpp.adapter.SalaryAdapter;
import com.telralin.lpp.bean.SalarysEntity;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.utils.DashDivider;
import com.telralin.lpp.utils.Utils;
import com.telralin.lpp.view.HeadView;

import java.util.ArrayList;
import java.util.List;

public class SalaryActivity extends BaseActivity {

    @BindView(R.id.tv_salary_number)
    TextView mTvSalaryNumber;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.rv_salary)
    RecyclerView mRvSalary;
    @BindView(R.id.headview)
    HeadView mHeadview;
    private SalaryAdapter mSalaryAdapter;
    List<SalarysEntity.DataBean.ObjsBean.DetailBean> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        // Binding comes first because init uses the bound views.
        ButterKnife.bind(this);
        init();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSalaryAdapter = new SalaryAdapter(this, details);


        mRvSalary.setAdapter(mSalaryAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        DashDivider dashDivider = new DashDivider();

        // Rows are separated by a DashDivider decoration.
        mRvSalary.addItemDecoration(dashDivider);  // 添加装饰
        mRvSalary.setLayoutManager(linearLayoutManager);
    }

    private void init() {
        SalarysEntity.DataBean.ObjsBean bean = getIntent().getParcelableExtra("salary");

        // 最终的集合
        details = new ArrayList<SalarysEntity.DataBean.ObjsBean.DetailBean>();
        // Characters 0–3 of salaryDate give the year and 5–6 the month, so a value shaped
        // yyyy-MM... shows as "yyyy年MM月".
        mHeadview.setTitle(bean.getSalaryDate().substring(0, 4) + "年"
                + bean.getSalaryDate().substring(5, 7) + "月");
        mHeadview.setOnHeadViewCallback(new HeadViewCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onConfirmDate(String date) {

            }
        });

        SalaryAdapter adapter = new SalaryAdapter(this, details);

        details.addAll(bean.getDetail());

        // Only the first detail whose field is "45" is shown, formatted by Utils.formatPrice; if
        // none matches, the text is left unchanged.
        for (SalarysEntity.DataBean.ObjsBean.DetailBean detail : details) {
            if (TextUtils.equals(detail.getField(),"45")) {

                mTvSalaryNumber.setText(Utils.formatPrice(detail.getValue()));

                break;
            }
        }

        adapter.notifyDataSetChanged();

    }
}
