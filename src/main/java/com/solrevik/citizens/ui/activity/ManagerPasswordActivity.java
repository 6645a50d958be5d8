/*
 * Shows a three-tab screen of password, APP and ID card authorizations for a room, with one
 * CommonManagerPasswordFragment per tab. Each fragment receives its tab position and the room from
 * the launching intent. A RadioGroup of tabs and a ViewPager are kept in step: onPageSelected
 * checks the matching button, and onCheckedChanged moves the pager; both update index and the
 * underline and text colors. The toolbar's right action opens an OpenLockDialog set up for the
 * current index and hands the entered values to that tab's fragment. Comparing the stored user
 * with the room's user decides the starting tab, whether the right action is shown and whether
 * tapping a tab moves the pager.
 */
package com.solrevik.citizens.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.R;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.ui.adapter.CommonPagerAdapter;
import com.solrevik.citizens.ui.dialog.OpenLockDialog;
import com.solrevik.citizens.ui.fragment.CommonManagerPasswordFragment;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.ToastUtil;
import com.solrevik.citizens.view.ToolbarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 管理员密码操作界面
 */

public class ManagerPasswordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ToolbarView.OnRightClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.rb_password)
    RadioButton rbPassword;

    @BindView(R.id.rb_app)
    RadioButton rbApp;

    @BindView(R.id.rb_id_card)
    RadioButton rbIdCard;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Pages in pager order, built once in initView and handed to the adapter.
     */
    private List<Fragment> fragmentLists;
    CommonPagerAdapter adapter;

    /**
     * Position of the current tab: 0 is password, 1 is APP and 2 is ID card. Written by
     * onPageSelected and onCheckedChanged, and read by onRightClick to choose the dialog setup and
     * the target fragment.
     */
    private int index = 0;

    private CommonManagerPasswordFragment pFragment;// 密码界面
    private CommonManagerPasswordFragment appFragment;// APP界面
    private CommonManagerPasswordFragment idCardFragment;// ID CARD 界面

    /**
     * Room passed in under CAN_OPEN_LOCK_ROOM. It may be null; then all three fragments receive
     * null and the right action only shows a toast.
     */
    private RoomListBean rootListBean;

    @BindView(R.id.line_password)
    View linePassword;
    @BindView(R.id.line_app)
    View lineAPP;
    @BindView(R.id.line_id_card)
    View lineIdCard;

    /**
     * Strings used for the toolbar texts and for the dialog titles, labels and hints in
     * onRightClick.
     */
    @BindString(R.string.authorization)
    String authorization;
    @BindString(R.string.password_authorization)
    String password_authorization;
    @BindString(R.string.nickname)
    String nickname;
    @BindString(R.string.please_input_usernick)
    String please_input_usernick;
    @BindString(R.string.password)
    String password;
    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;
    @BindString(R.string.app_open_lock_authorization)
    String app_open_lock_authorization;
    @BindString(R.string.please_input_nickname)
    String please_input_nickname;
    @BindString(R.string.account)
    String account;
    @BindString(R.string.please_input_phone_number)
    String please_input_phone_number;

    @BindString(R.string.manager_password)
    String manager_password;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_manager_password;
    }

    @Override
    protected void initView() {
        // Turns off the analytics agent's automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);

        Intent intent = getIntent();
        // All setup, including the pager adapter and the tab listeners, happens only when an
        // intent is present.
        if (intent != null) {
            mToolbarView.setTitleText(manager_password);
            mToolbarView.setRightText(authorization);
            mToolbarView.setOnRightClickListener(this);
            rootListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");

            fragmentLists = new ArrayList<>();
            //密码界面
            Bundle bundle = new Bundle();
            // Each of the three fragments gets its own Bundle with a distinct
            // COMMON_FRAGMENT_INDEX (0, 1, 2) and the same room, so one fragment class serves
            // every tab.
            pFragment = CommonManagerPasswordFragment.newInstance();
            bundle.putInt("COMMON_FRAGMENT_INDEX", 0);
            bundle.putSerializable("CAN_OPEN_LOCK_ROOM", rootListBean);
            pFragment.setArguments(bundle);
            //APP界面
            appFragment = CommonManagerPasswordFragment.newInstance();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("COMMON_FRAGMENT_INDEX", 1);
            bundle1.putSerializable("CAN_OPEN_LOCK_ROOM", rootListBean);
            appFragment.setArguments(bundle1);
            //ID CARD
            idCardFragment = CommonManagerPasswordFragment.newInstance();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("COMMON_FRAGMENT_INDEX", 2);
            bundle2.putSerializable("CAN_OPEN_LOCK_ROOM", rootListBean);
            idCardFragment.setArguments(bundle2);

            // Insertion order defines the pager positions. onPageSelected and index assume
            // position 0 is the password page, 1 the APP page and 2 the ID card page.
            fragmentLists.add(pFragment);
            fragmentLists.add(appFragment);
            fragmentLists.add(idCardFragment);

            adapter=new CommonPagerAdapter(getSupportFragmentManager(),fragmentLists);

            mViewPager.setAdapter(adapter);

            // The listener is added before the setCurrentItem calls below. A move from the initial
            // position 0 to position 1 therefore goes through onPageSelected, which sets index to
            // 1 and styles the APP tab.
            mViewPager.addOnPageChangeListener(this);

            if (null != rootListBean) {
                String roomUserId = rootListBean.getRoomUserId();
                String userId = SPreferenceUtil.getValue("USER_ID", "");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(roomUserId)) {
                    // The stored USER_ID owns the room, so the screen starts on the password tab.
                    // Position 0 is already current, so setCurrentItem fires no onPageSelected,
                    // and the underline and color are set by hand. The checked-change listener is
                    // attached after check, so that check does not call onCheckedChanged.
                    if (userId.equals(roomUserId)) {
                        mViewPager.setCurrentItem(0);
                        mRadioGroup.check(R.id.rb_password);
                        linePassword.setVisibility(View.VISIBLE);
                        rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                        mRadioGroup.setOnCheckedChangeListener(this);
                    } else {
                        // Another user, or either id empty: the right action is hidden and the
                        // pager starts on the APP page. No checked-change listener is set, so
                        // tapping a tab only checks it, while swiping still switches pages.
                        mToolbarView.setHiddenRightView();
                        mViewPager.setCurrentItem(1);
                        mRadioGroup.check(R.id.rb_app);
                    }
                } else {
                    mToolbarView.setHiddenRightView();
                    mViewPager.setCurrentItem(1);
                    mRadioGroup.check(R.id.rb_app);
                }
            } else {
                // With no room the screen starts as in the owner case: password tab, listener
                // attached.
                mViewPager.setCurrentItem(0);
                mRadioGroup.check(R.id.rb_password);
                linePassword.setVisibility(View.VISIBLE);
                rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                mRadioGroup.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with a swipe. When its listener is set, the check call here fires
        // onCheckedChanged, whose setCurrentItem targets the position already shown and so causes
        // no further page change.
        switch (position) {
            case 0:
                index = 0;
                mRadioGroup.check(R.id.rb_password);
                linePassword.setVisibility(View.VISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));

                break;
            case 1:
                index = 1;
                mRadioGroup.check(R.id.rb_app);
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.VISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbApp.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case 2:
                index = 2;
                mRadioGroup.check(R.id.rb_id_card);
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.VISIBLE);
                rbIdCard.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));

                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRightClick() {
        // Authorizations need a room with a non-empty series number; otherwise only a toast is
        // shown.
        if (null != rootListBean && !TextUtils.isEmpty(rootListBean.getSeriesNo())) {
            final OpenLockDialog dialog = new OpenLockDialog(mActivity);
            // The dialog is shown first and then filled in for the current tab.
            dialog.show();
            switch (index) {
                case 0:
                    // Password tab: the dialog's second field holds a password. It goes to
                    // addManagerPassword as the fifth argument, with the fourth left empty.
                    dialog.setInputWordType(1);
                    dialog.setTitle(password_authorization);
                    dialog.setSecondTitleVisibility(View.GONE);
                    dialog.setNickName(nickname);
                    dialog.setEtHintNickName(please_input_usernick);
                    dialog.setAccount(password);
                    dialog.setEtPhoneNumber(please_input_six_and_eight_length);
                    dialog.setOnCommitListener(new OpenLockDialog.OnCommitListener() {
                        @Override
                        public void onClickListener(String alias, String phoneNumber) {
                            if (pFragment != null) {
                                // index is the field as read when the user commits, not a copy
                                // taken when the dialog opened.
                                pFragment.addManagerPassword(dialog, index, alias, "", phoneNumber);
                            }
                        }
                    });
                    break;
                case 1:
                    // APP tab: the second field holds a phone number. It goes to
                    // addManagerPassword as the fourth argument, with the fifth left empty.
                    dialog.setInputWordType(2);
                    dialog.setTitle(app_open_lock_authorization);
                    dialog.setSecondTitleVisibility(View.VISIBLE);
                    dialog.setNickName(nickname);
                    dialog.setEtHintNickName(please_input_nickname);
                    dialog.setAccount(account);
                    dialog.setEtPhoneNumber(please_input_phone_number);
                    dialog.setOnCommitListener(new OpenLockDialog.OnCommitListener() {
                        @Override
                        public void onClickListener(String alias, String phoneNumber) {
                            if (appFragment != null) {
                                appFragment.addManagerPassword(dialog, index, alias, phoneNumber, "");
                            }
                        }
                    });
                    break;
                // The ID card tab (index 2) has no authorization to enter here, so the dialog
                // that is already shown is closed again.
                default:
                    dialog.dismiss();
                    break;
            }
        } else {
            ToastUtil.showToastCenter(mActivity, getResources().getString(R.string.no_check_in_information_is_added));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Called only after initView attached this listener, which happens in the owner and
        // no-room cases.
        switch (checkedId) {
            case R.id.rb_password:
                index = 0;
                linePassword.setVisibility(View.VISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;

            case R.id.rb_app:
                index = 1;
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.VISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbApp.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;

            case R.id.rb_id_card:
                index = 2;
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.VISIBLE);
                rbIdCard.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                break;

            default:
                break;
        }
        // Moves the pager to index; for an unknown id index keeps its old value, so the pager
        // stays where it is. The resulting onPageSelected checks the same button again, and
        // RadioGroup ignores a check of the id that is already checked, so the two handlers do not
        // loop.
        mViewPager.setCurrentItem(index, true);
    }
}
