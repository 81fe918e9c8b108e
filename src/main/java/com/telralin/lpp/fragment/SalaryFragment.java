/*
 * Salary list screen whose content depends on a stored isOnce flag. When the flag is set, it shows
 * a ListView wrapped in a LoadPager that runs the salary request with the stored token. Otherwise
 * it shows a layout whose button opens AuthenticationActivity and switches the main activity back
 * to the home fragment. On a SUCCESS reply, the returned records refill the list behind
 * SalaryListAdapter; an empty result or another status goes to the LoadPager's failure message.
 * The head view's visibility toggle masks or shows the amounts on screen and persists the choice
 * under "sv".
 */
package com.telralin.lpp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telralin.lpp.R;
import com.telralin.lpp.activity.AuthenticationActivity;
import com.telralin.lpp.activity.MainActivity;
import com.telralin.lpp.activity.SalaryActivity;
import com.telralin.lpp.adapter.SalaryListAdapter;
import com.telralin.lpp.bean.SalaryEntity;
import com.telralin.lpp.bean.SalarysEntity;
import com.telralin.lpp.global.LPP;
import com.telralin.lpp.inter.OnVisiableChangeListener;
import com.telralin.lpp.utils.SpUtil;
import com.telralin.lpp.view.LoadPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SalaryFragment extends BaseFragment implements View.OnClickListener {
    private ListView mLv;
    private SalaryListAdapter mSalaryListAdapter;
    private boolean mSalaryVisi;
    /**
     * The adapter keeps this same list instance, so it is updated in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<SalarysEntity.DataBean.ObjsBean> salaries;
    private String mToken;
    /**
     * Created only in the isOnce branch of onCreateView and stays null otherwise.
     */
    private LoadPager<SalaryEntity> mLoadPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup viewGroup ;
        // onViewCreated reads the flag again and expects the same answer, because mLoadPager,
        // salaries and mToken are only set when this branch runs.
        if (isOnce()){
            ListView listView = (ListView)inflater.inflate(R.layout.salary_lv,null);
            mToken = (String) SpUtil.getData(getString(R.string.token), "");
            Call<SalarysEntity> call = LPP.getHttpApi().salarysCall(mToken);
            salaries=new ArrayList<>();
            mLoadPager=new LoadPager<>(listView,call);
            viewGroup=mLoadPager;
        }else{
            // This layout's root must be a FrameLayout for the cast to succeed.
            viewGroup=(FrameLayout)inflater.inflate(R.layout.salary_fl,null);
            Button btn=(Button) viewGroup.findViewById(R.id.btn);
            btn.setOnClickListener(this);
        }
        return viewGroup;
    }

    private boolean isOnce() {
        return (boolean) SpUtil.getData(getString(R.string.isOnce), false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isOnce()){
            // Runs after super.onViewCreated because init uses mHeadView, which addHeadView
            // assigns there.
            init(view);

            mLoadPager.setLoadPagerListener(new LoadPager.LoadPagerListener<SalarysEntity>() {
                @Override
                public void onSuccess(SalarysEntity body) {
                    if(TextUtils.equals(body.getStatus(),"SUCCESS")){
                        List<SalarysEntity.DataBean.ObjsBean> data = body.getData().getObjs();
                        // A null record list leaves the previous contents in place, and the size
                        // check below then decides what is shown.
                        if(data!=null){
                            salaries.clear();
                            salaries.addAll(data);
                        }
                        // No records, whether just cleared or never loaded, shows a message
                        // through the LoadPager instead of an empty list.
                        if(salaries.size()<=0){
                            mLoadPager.onFail("暂无您的工资信息");
                        }else{
                            mSalaryListAdapter.notifyDataSetChanged();
                        }
                    }else{
                        mLoadPager.onFail("请求失败,请检查您的网络后再试");
                    }

                }
                @Override
                public void refresh(View v) {
                    // Builds a fresh Call with the saved token, because a Retrofit Call can only
                    // be executed once.
                    Call<SalarysEntity> call=LPP.getHttpApi().salarysCall(mToken);
                    mLoadPager.loadPagerCall(call);
                }
            });
        }
    }

    private void init(View view) {
        mLv=(ListView)view.findViewById(R.id.lv);
        initLV();
        // Defaults to true, so amounts stay visible until the user hides them.
        mSalaryVisi=(boolean)SpUtil.getData("sv",true);
        mHeadView.setOnVisiableChangeListener(new OnVisiableChangeListener() {
            @Override
            public void onVisiableChange(boolean visible) {
                mSalaryVisi=visible;
                SpUtil.saveData("sv",visible);
                changeVisi(visible);
            }
        });
    }

    private void changeVisi(boolean visible) {
        if(mLv!=null){
            // 只处理当前可见的条目
            for(int i=0;i<mLv.getChildCount();i++){
                ViewGroup row =(ViewGroup) mLv.getChildAt(i);
                // Each row's tag must be a SalaryListHolder, which supplies the unmasked amount.
                SalaryListAdapter.SalaryListHolder holder=(SalaryListAdapter.SalaryListHolder)row.getTag();
                String salary = holder.getSalary();
                if(!visible){
                    salary="****";
                }
                // Child index 3 of each row must be the amount TextView; changing the row layout's
                // child order breaks this cast.
                TextView tvSalary=(TextView)row.getChildAt(3);
                tvSalary.setText(salary);
            }
        }

    }

    private void initLV() {
        mSalaryListAdapter = new SalaryListAdapter(getContext(),salaries);
        mLv.setAdapter(mSalaryListAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes salaries directly, which holds only while the list has no
                // header views.
                SalarysEntity.DataBean.ObjsBean bean = salaries.get(position);
                Intent intent = new Intent();
                intent.putExtra("salary", bean);
                intent.setClass(getContext(), SalaryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public String setFragmentTitle() {
        return "月薪";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // AuthenticationActivity is started first, and then the host activity switches back to the
        // home fragment.
        turn2Activity(AuthenticationActivity.class);
        MainActivity mainActivity =(MainActivity)getActivity();
        mainActivity.turn2HomeFragment();
    }
}
