/*
 * Shows the stay-in information of one room on two pages, the resident's and the owner's, with a
 * two-button radio group kept in step with a ViewPager. initView reads the room from the intent
 * and creates two StayInformationFragment instances with page indexes 1 and 2, each with the room
 * when present. It then installs them in pager order 0 and 1 and selects the first tab. A newly
 * checked button moves the pager, and a selected page re-checks the matching button. Both paths
 * set the same underline visibility and text colours.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.ui.adapter.CommonPagerAdapter;
import com.solrevik.citizens.ui.fragment.StayInformationFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 入住信息
 */
public class StayInInformationActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindString(R.string.stay_in_information)
    String stay_in_information;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.my_information)
    RadioButton myInformation;
    @BindView(R.id.landlord_information)
    RadioButton landlordInformation;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The list order fixes the pager positions: 0 is the resident page and 1 is the owner page.
     */
    CommonPagerAdapter adapter;
    private List<Fragment> fragmentLists;
    @BindView(R.id.line_my_information)
    View line_my_information;
    @BindView(R.id.line_landlord_information)
    View line_landlord_information;

    private StayInformationFragment myInformationFragment;//入住人信息
    private StayInformationFragment landlordInformationFragment;//业主信息

    /**
     * Null when the extra is missing; the fragments then receive only their index.
     */
    private RoomListBean openRoom;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_stay_in_information;
    }

    @Override
    protected void initView() {
        // Turns off automatic per-activity duration tracking in the analytics library.
        MobclickAgent.openActivityDurationTrack(false);
        Intent intent = getIntent();
        // Without an intent nothing is set up: no title, no fragments and no adapter.
        if (intent != null) {
            openRoom = (RoomListBean) intent.getSerializableExtra("OPEN_ROOM_INFO");
            mToolbarView.setHiddenRightView();
            mToolbarView.setTitleText(stay_in_information);

            fragmentLists = new ArrayList<Fragment>();
            // Each fragment gets its own bundle. The indexes 1 and 2 are 1-based, unlike the pager
            // positions 0 and 1.
            Bundle bundle = new Bundle();
            myInformationFragment = StayInformationFragment.newInstance();
            bundle.putInt("STAY_INFORMATION_INDEX", 1);
            if (openRoom != null) {
                bundle.putSerializable("OPEN_ROOM_INFO", openRoom);
            }
            myInformationFragment.setArguments(bundle);

            landlordInformationFragment = StayInformationFragment.newInstance();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("STAY_INFORMATION_INDEX", 2);
            if (openRoom != null) {
                bundle1.putSerializable("OPEN_ROOM_INFO", openRoom);
            }
            landlordInformationFragment.setArguments(bundle1);
            fragmentLists.add(myInformationFragment);
            fragmentLists.add(landlordInformationFragment);

            adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentLists);
            mViewPager.setAdapter(adapter);
            // The listener is added before the first page is chosen, so later page changes reach
            // onPageSelected.
            mViewPager.addOnPageChangeListener(this);
            mViewPager.setCurrentItem(0);
            // Checking the button also runs OnCheckedChangeListener, which sets page 0 and its
            // styling. The owner tab's underline and colour are left as the layout sets them.
            radioGroup.check(R.id.my_information);
            line_my_information.setVisibility(View.VISIBLE);
            myInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
        }
    }

    @Override
    protected void loadData() {

    }

    @OnCheckedChanged({R.id.my_information, R.id.landlord_information})
    public void OnCheckedChangeListener(CompoundButton view, boolean ischanged) {
        // Only a newly checked button picks a page; the pager then confirms the check state through
        // onPageSelected.
        if (!ischanged) {
            return;
        }
        // Stays 0 for any other id, so an unknown button goes to the first page.
        int index = 0;
        switch (view.getId()) {
            case R.id.my_information:
                index = 0;
                line_my_information.setVisibility(View.VISIBLE);
                line_landlord_information.setVisibility(View.INVISIBLE);
                myInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                landlordInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case R.id.landlord_information:
                index = 1;
                line_my_information.setVisibility(View.INVISIBLE);
                line_landlord_information.setVisibility(View.VISIBLE);
                landlordInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                myInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
            default:
                break;
        }
        // A real page change then runs onPageSelected, which applies the same styling again.
        // Asking for the current page changes nothing.
        mViewPager.setCurrentItem(index, true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Clearing calls the change callback with false for the previously checked button, and
        // OnCheckedChangeListener returns early for that.
        radioGroup.clearCheck();
        // Only positions 0 and 1 exist; any other position leaves the group unchecked. A tapped
        // button is already checked and is not checked again from inside its own change.
        switch (arg0) {
            case 0:
                if (!myInformation.isChecked()) radioGroup.check(R.id.my_information);
                line_my_information.setVisibility(View.VISIBLE);
                line_landlord_information.setVisibility(View.INVISIBLE);
                myInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                landlordInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case 1:
                if (!landlordInformation.isChecked()) radioGroup.check(R.id.landlord_information);
                line_my_information.setVisibility(View.INVISIBLE);
                line_landlord_information.setVisibility(View.VISIBLE);
                landlordInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                myInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
            default:
                break;
        }

    }
}
