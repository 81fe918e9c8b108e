/*
 * Lets the user pick insurance items from eleven ProjInsView rows, keeps a running monthly total
 * and hands the chosen items to InsFinalActivity. A click goes to onClick, which checks the gating
 * flags and the exclusive pairs, updates pivs and toggles the row. The row then reports back
 * through onSelectChange, which recomputes the flags with front1Judge or front2Judge, unlocks or
 * locks dependent rows and rewrites the total. Rows 3 to 7 are gated by rows 1 or 2 (isFront1),
 * rows 8 and 9 by rows 6 or 7 (isFront2), and rows 10 and 11 are free. The screen closes when
 * EventBus delivers an OnSubmitEvent whose getSubmit() is true.
 */
package com.telralin.lpp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.event.OnSubmitEvent;
import com.telralin.lpp.inter.HeadViewCallback;
import com.telralin.lpp.inter.OnProjIns;
import com.telralin.lpp.view.HeadView;
import com.telralin.lpp.view.ProjInsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsuranceComActivity extends BaseActivity implements OnProjIns, View.OnClickListener {
    private HeadView mHeadView;
    private ProjInsView mPiv1;
    private ProjInsView mPiv2;
    private ProjInsView mPiv3;
    private ProjInsView mPiv4;
    private ProjInsView mPiv5;
    private ProjInsView mPiv6;
    private ProjInsView mPiv7;
    private ProjInsView mPiv8;
    private ProjInsView mPiv9;
    private ProjInsView mPiv10;
    private ProjInsView mPiv11;
    private boolean isFront1;//用来标识第一条选中
    private boolean isFront2;//用来标识第二条选中
    private TextView mTvCommiss;
    private List<ProjInsView> allPivs;//所有项目条目的集合
    /**
     * Rows currently selected, in the order they were picked; an entry is added or removed in
     * onClick just before its row toggles, and the total loop and the commit intent both follow
     * this order.
     */
    private List<ProjInsView> pivs;
    private TextView mTvTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_com);
        // Registering here and unregistering in onDestroy keeps onEvent live for the whole life of
        // the screen.
        EventBus.getDefault().register(this);
        // initData must run before init, since init appends the rows to allPivs; init must run
        // before initListener, which needs the views that init looks up.
        initData();
        init();
        initListener();
    }
    @Subscribe
    public void onEvent(OnSubmitEvent submitEvent){
        if (submitEvent.getSubmit()){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each row gets two listeners: a click listener that toggles it in onClick, and the OnProjIns
     * callback that lands in onSelectChange.
     */
    private void initListener() {
        mPiv1.setOnProjInsLisenter(this);
        mPiv2.setOnProjInsLisenter(this);
        mPiv3.setOnProjInsLisenter(this);
        mPiv4.setOnProjInsLisenter(this);
        mPiv5.setOnProjInsLisenter(this);
        mPiv6.setOnProjInsLisenter(this);
        mPiv7.setOnProjInsLisenter(this);
        mPiv8.setOnProjInsLisenter(this);
        mPiv9.setOnProjInsLisenter(this);
        mPiv10.setOnProjInsLisenter(this);
        mPiv11.setOnProjInsLisenter(this);

        mPiv1.setOnClickListener(this);
        mPiv2.setOnClickListener(this);
        mPiv3.setOnClickListener(this);
        mPiv4.setOnClickListener(this);
        mPiv5.setOnClickListener(this);
        mPiv6.setOnClickListener(this);
        mPiv7.setOnClickListener(this);
        mPiv8.setOnClickListener(this);
        mPiv9.setOnClickListener(this);
        mPiv10.setOnClickListener(this);
        mPiv11.setOnClickListener(this);

        // The commit text also goes through onClick, under the tv_commiss case.
        mTvCommiss.setOnClickListener(this);
    }

    private void initData() {
        allPivs = new ArrayList<>();
        pivs = new ArrayList<>();
    }

    private void init() {
        mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setTitle("立即委托");
        mHeadView.setOnHeadViewCallback(new HeadViewCallback() {

            @Override
            public void onBack() {
                InsuranceComActivity.this.finish();
            }

            @Override
            public void onConfirmDate(String confirmDate) {

            }
        });
        mPiv1 = (ProjInsView) findViewById(R.id.piv_1);
        mPiv2 = (ProjInsView) findViewById(R.id.piv_2);
        mPiv3 = (ProjInsView) findViewById(R.id.piv_3);
        mPiv4 = (ProjInsView) findViewById(R.id.piv_4);
        mPiv5 = (ProjInsView) findViewById(R.id.piv_5);
        mPiv6 = (ProjInsView) findViewById(R.id.piv_6);
        mPiv7 = (ProjInsView) findViewById(R.id.piv_7);
        mPiv8 = (ProjInsView) findViewById(R.id.piv_8);
        mPiv9 = (ProjInsView) findViewById(R.id.piv_9);
        mPiv10 = (ProjInsView) findViewById(R.id.piv_10);
        mPiv11 = (ProjInsView) findViewById(R.id.piv_11);

        mTvCommiss = (TextView) findViewById(R.id.tv_commiss);

        allPivs.add(mPiv1);
        allPivs.add(mPiv2);
        allPivs.add(mPiv3);
        allPivs.add(mPiv4);
        allPivs.add(mPiv5);
        allPivs.add(mPiv6);
        allPivs.add(mPiv7);
        allPivs.add(mPiv8);
        allPivs.add(mPiv9);
        allPivs.add(mPiv10);
        allPivs.add(mPiv11);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
    }

    @Override
    public void onSelectChange(ProjInsView projInsView) {
        // projNum picks which gate to re-evaluate: rows 1 and 2 drive isFront1, rows 6 and 7 drive
        // isFront2, and any other row only refreshes the total below.
        switch (projInsView.projNum) {
            case 1:
            case 2:   //当第1条或者第2条事件发生变化时
                // front1Judge reads isSelect of rows 1 and 2 as they stand when this callback
                // runs, and returns 1, -1 or 0 by comparing the result with the previous isFront1.
                switch (front1Judge()) {
                    case 0://当isSelected属性无改变
                        break;
                    case 1://当isSelected属性由不可改变状态(即false)变化为可以改变的状态
                        //设置第3至第7条为可更改状态
                        mPiv3.frontChange(true);
                        mPiv4.frontChange(true);
                        mPiv5.frontChange(true);
                        mPiv6.frontChange(true);
                        mPiv7.frontChange(true);

                        break;
                    case -1://当isSelected属性由可以改变的状态(即true)变化为不可改变的状态
                        //设置第3至第7条为不可更改状态
                        if(mPiv3.isSelect)pivs.remove(mPiv3);
                        if(mPiv4.isSelect)pivs.remove(mPiv4);
                        if(mPiv5.isSelect)pivs.remove(mPiv5);
                        if(mPiv6.isSelect)pivs.remove(mPiv6);
                        if(mPiv7.isSelect)pivs.remove(mPiv7);

                        mPiv3.frontChange(false);
                        mPiv4.frontChange(false);
                        mPiv5.frontChange(false);
                        mPiv6.frontChange(false);
                        mPiv7.frontChange(false);

                        //当isSelected属性变为不可改变状态时，将第8、第9条一并强制刷新为false
                        if(mPiv8.isSelect)pivs.remove(mPiv8);
                        if(mPiv9.isSelect)pivs.remove(mPiv9);

                        // Rows 8 and 9 hang on rows 6 and 7, which were just locked; front1Judge
                        // has already cleared isFront2, and front2Judge does not run for this
                        // event, so 8 and 9 are locked here directly.
                        mPiv8.frontChange(false);
                        mPiv9.frontChange(false);
                        break;
                }
                break;
            case 6:
            case 7:  //当第6条或者第7条事件发生变化时
                // front2Judge sets isFront2 from rows 6 and 7 and reports whether it flipped.
                switch (front2Judge()) {
                    case 0://当isSelected属性无改变
                        break;
                    case 1://当isSelected属性由不可改变状态(即false)变化为可以改变的状态
                        //设置第8、第9条为可更改状态
                        mPiv8.frontChange(true);
                        mPiv9.frontChange(true);
                        break;
                    case -1://当isSelected属性由可以改变的状态(即true)变化为不可改变的状态
                        //设置第8、第9条为不可更改状态
                        if(mPiv8.isSelect)pivs.remove(mPiv8);
                        if(mPiv9.isSelect)pivs.remove(mPiv9);

                        mPiv8.frontChange(false);
                        mPiv9.frontChange(false);
                        break;
                }
                break;
        }
        // The total is rebuilt from pivs on every callback rather than adjusted, so it reflects
        // the list after the locks above.
        int total = 0;
        String negotiable="";
        for (int i = 0; i < pivs.size(); i++) {
            ProjInsView pro = pivs.get(i);
            // A price of 0 counts as negotiable: it adds nothing and sets the suffix, which is
            // assigned rather than appended, so several such rows still give a single '+面议'.
            if (pro.getPrice()!=0) {
                total += pro.getPrice();
            }else {
                negotiable="+面议";
            }
        }
        // Example: pivs holding prices 200, 0 and 150 gives '总计: 350元/月+面议', while an empty pivs
        // gives '总计: 0元/月'.
        mTvTotal.setText("总计: " + total + "元/月"+negotiable);
    }

    @Override
    public void onClick(View v) {
        // Each row case reads isSelect before calling selectChange(), so a selected row is removed
        // from pivs and an unselected one is added, keeping the list in step with the toggle.
        switch (v.getId()) {
            case R.id.piv_1:
                // Rows 1 and 2 exclude each other: a click on row 1 does nothing while row 2 is
                // selected, and the next case mirrors this.
                if (!mPiv2.isSelect) {
                    if (mPiv1.isSelect) {
                        pivs.remove(mPiv1);
                    } else {
                        pivs.add(mPiv1);
                    }
                    mPiv1.selectChange();
                }
                break;
            case R.id.piv_2:
                if (!mPiv1.isSelect) {
                    if (mPiv2.isSelect) {
                        pivs.remove(mPiv2);
                    } else {
                        pivs.add(mPiv2);
                    }
                    mPiv2.selectChange();
                }
                break;
            case R.id.piv_3:
                // Rows 3 to 5 respond only while isFront1 is true, that is while row 1 or 2 is
                // selected.
                if (isFront1) {
                    if (mPiv3.isSelect) {
                        pivs.remove(mPiv3);
                    } else {
                        pivs.add(mPiv3);
                    }
                    mPiv3.selectChange();
                }
                break;
            case R.id.piv_4:
                if (isFront1) {
                    if (mPiv4.isSelect) {
                        pivs.remove(mPiv4);
                    } else {
                        pivs.add(mPiv4);
                    }
                    mPiv4.selectChange();
                }
                break;
            case R.id.piv_5:
                if (isFront1) {
                    if (mPiv5.isSelect) {
                        pivs.remove(mPiv5);
                    } else {
                        pivs.add(mPiv5);
                    }
                    mPiv5.selectChange();
                }
                break;
            case R.id.piv_6:
                if (isFront1) {
                    // Rows 6 and 7 need isFront1 and also exclude each other, the same way rows 1
                    // and 2 do.
                    if (!mPiv7.isSelect) {
                        if (mPiv6.isSelect) {
                            pivs.remove(mPiv6);
                        } else {
                            pivs.add(mPiv6);
                        }
                        mPiv6.selectChange();
                    }
                }
                break;
            case R.id.piv_7:
                if (isFront1) {
                    if (!mPiv6.isSelect) {
                        if (mPiv7.isSelect) {
                            pivs.remove(mPiv7);
                        } else {
                            pivs.add(mPiv7);
                        }
                        mPiv7.selectChange();
                    }
                }
                break;
            case R.id.piv_8:
                // Rows 8 and 9 respond only while isFront2 is true, meaning row 6 or 7 is
                // selected.
                if (isFront2) {
                    if (mPiv8.isSelect) {
                        pivs.remove(mPiv8);
                    } else {
                        pivs.add(mPiv8);
                    }
                    mPiv8.selectChange();
                }
                break;
            case R.id.piv_9:
                if (isFront2) {
                    if (mPiv9.isSelect) {
                        pivs.remove(mPiv9);
                    } else {
                        pivs.add(mPiv9);
                    }
                    mPiv9.selectChange();
                }
                break;
            case R.id.piv_10:
                // Rows 10 and 11 have no gate and toggle on every click.
                if (mPiv10.isSelect) {
                    pivs.remove(mPiv10);
                } else {
                    pivs.add(mPiv10);
                }
                mPiv10.selectChange();
                break;
            case R.id.piv_11:
                if (mPiv11.isSelect) {
                    pivs.remove(mPiv11);
                } else {
                    pivs.add(mPiv11);
                }
                mPiv11.selectChange();
                break;
            case R.id.tv_commiss:
                // With nothing selected, a toast is shown and no navigation happens.
                if (pivs.size() < 1) {
                    showToast("请选择保险项目");
                } else {
                    // Two parallel lists are built, so index i of both holds the name and the
                    // price string of the same row in pivs.
                    ArrayList<String> pros = new ArrayList<>();
                    ArrayList<String> prices = new ArrayList<>();
                    for (int i = 0; i < pivs.size(); i++) {
                        pros.add(i, pivs.get(i).getProj());
                        prices.add(i, pivs.get(i).getPriceStr());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("pros", pros);
                    intent.putStringArrayListExtra("prices", prices);
                    // The lists travel as string-array extras under the keys 'pros' and 'prices'.
                    turn2Activity(InsFinalActivity.class, intent);
                }


                break;

        }
    }

    /**
     * 第二条变化判断    （0无改变，1由不可改变变为可改变，-1由可改变变为不可改变）
     *
     * @return int （0无改变，1由不可改变变为可改变，-1由可改变变为不可改变）
     */
    private int front2Judge() {
        int change = 0;
        boolean wasFront2 = isFront2;
        // isFront2 is true when row 6 or row 7 is selected. For example, if it was false and row 6
        // is now selected, it becomes true and 1 is returned.
        if (!mPiv6.isSelect && !mPiv7.isSelect) {
            isFront2 = false;
        } else {
            isFront2 = true;
        }
        //根据两个变量的比较来判断isSelected属性的变化
        if (wasFront2 != isFront2) {
            change = isFront2 ? 1 : -1;
        }
        return change;
    }

    /**
     * 第一条变化判断    （0无改变，1由不可改变变为可改变，-1由可改变变为不可改变）
     *
     * @return int （0无改变，1由不可改变变为可改变，-1由可改变变为不可改变）
     */
    private int front1Judge() {
        int change = 0;
        boolean wasFront1 = isFront1;
        // isFront1 is true when row 1 or 2 is selected. When both are clear, isFront2 is cleared
        // as well, since the -1 branch of onSelectChange locks rows 6 and 7, which would otherwise
        // hold it open.
        if (!mPiv1.isSelect && !mPiv2.isSelect) {
            isFront1 = false;
            isFront2 = false;
        } else {
            isFront1 = true;
        }
        //根据两个变量的比较来判断isSelected属性的变化
        if (wasFront1 != isFront1) {
            // Example: isFront1 was true and both rows are now clear, so it turns false and -1 is
            // returned; with no flip the method returns 0.
            change = isFront1 ? 1 : -1;
        }
        return change;
    }
}
