/*
 * Hosts the main screen: a three-page pager of rental fragments under an icon tab strip, with a
 * toolbar menu and a double-press back exit. MyPagerAdapter supplies each page's fragment, title
 * and two icons. onPageScrolled keeps currentPosition, toggles the divider view, and hides the
 * orders menu item on the first page. The orders item and the toolbar home button both check
 * UserData.getUserID() and send a user whose id is "-1" to LoginActivity. canExit is set by the
 * first back press and cleared by the handler two seconds later; it decides whether the next press
 * exits the app.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.fragment.AirportHomeRentalFragment;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.fragment.TimeHomeRentalFragment;
import cn.solvavan.app.fragment.WeekHomeRentalFragment;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.ToastUtil;
import cn.solvavan.app.widget.NoScollViewPager;
import cn.solvavan.app.widget.PagerSlidingTitleIconTabStrip;

import com.zalleria.library.utils.AppManager;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.view_pager)
    NoScollViewPager viewPager;
    @InjectView(R.id.psti_tab)
    public PagerSlidingTitleIconTabStrip pstiTab;
    @InjectView(R.id.view_line)
    public View viewLine;
    private Menu mMenu;
    /**
     * True during the two seconds after a first back press; read by onKeyDown and reset by the
     * handler.
     */
    private boolean canExit;
    private static final int MSG_EXIT = 111;
    /**
     * Page index from the latest onPageScrolled call, passed to CityCarParkActivity when the
     * orders item is chosen.
     */
    public int currentPosition;

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity. Its only job is clearing canExit on MSG_EXIT.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_EXIT:
                    canExit = false;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        setToolBarBtn();

        initpstitTab();


    }

    private void initpstitTab() {
        //第三个fmt不销毁
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pstiTab.setViewPager(viewPager);
        //设置监听。
        pstiTab.setOnPageChangeListener(this);

        //Indicator颜色
        pstiTab.setIndicatorColor(0x00000000);
        //分隔线
        pstiTab.setDividerColor(0x00000000);
        // All four colours set here are 0x00000000, which is fully transparent.
        pstiTab.setUnderlineColor(0x00000000);
        pstiTab.setBackgroundColor(0x00000000);
        //下标高度
        pstiTab.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        pstiTab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        pstiTab.setTextSize((int) getResources().getDimension(R.dimen.h3));
    }

    private void setToolBarBtn() {

        setTitleBackGroundResource(R.drawable.icon_bg_title);
        setLeftToolBarImage(R.drawable.btn_user);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled; repeats from holding the key fall through to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (canExit) {
                AppManager.getAppManager().appExit(this);
            } else {
                ToastUtil.showToast(getApplication(), "再按一次返回键退出");
                canExit = true;
                // The runnable sends MSG_EXIT through the same handler, so canExit is cleared 2000
                // ms after this press.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(MSG_EXIT);
                    }
                }, 2000l);
            }
            // Back presses are not passed to super.onKeyDown, so the default back handling does
            // not run for them.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // Items are inflated from R.menu.order_detail, and the orders item is hidden at once to
        // match page 0, where the pager starts.
        getMenuInflater().inflate(R.menu.order_detail, menu);
        hiddenEditMenu();
        return true;
    }

    /**
     * mMenu stays null until onCreateOptionsMenu runs, and onPageScrolled may call this earlier,
     * hence the check. The loop hides every item with the id action_orders.
     */
    public void hiddenEditMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                if (mMenu.getItem(i).getItemId() == R.id.action_orders) {
                    mMenu.getItem(i).setVisible(false);
                }
            }
        }
    }

    public void showEditMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                if (mMenu.getItem(i).getItemId() == R.id.action_orders) {
                    mMenu.getItem(i).setVisible(true);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.action_orders) {
            // A user id of "-1" is treated as not logged in. Both branches fall through to return
            // true below.
            if (!UserData.getUserID().equals("-1")) {
                CityCarParkActivity.skipCityCarActivity(HomeActivity.this,currentPosition);
            } else {
                //没登录
                gotoActivity(LoginActivity.class);
            }
        } else if (item.getItemId() == android.R.id.home) {
            if (!UserData.getUserID().equals("-1")) {
                gotoActivity(MemberManagementActivity.class);
            } else {
                //没登录
                gotoActivity(LoginActivity.class);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        currentPosition = position;

        // During a swipe from page 0 to page 1, position stays 0 until page 1 fills the screen, so
        // the line stays visible until then. Cases 1 and 2 hide it.
        switch (currentPosition) {
            case 0:
                viewLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewLine.setVisibility(View.GONE);
                break;
            case 2:
                viewLine.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        if (position == 0) {
            hiddenEditMenu();
        } else {
            showEditMenu();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class MyPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTitleIconTabStrip.TitleIconTabProvider {

        private BaseHomeRentalFragment homeRentalFragment;
        /**
         * TITLES and both icon arrays are indexed by the same position and must have the same
         * length, since getCount uses TITLES.length.
         */
        private final String[] TITLES = {"分时租", "预约周租", "预约机场用车"};
        private final int[] imagesSelected = {R.drawable.ic_hour_rental_selected, R.drawable.ic_week_rental_selected, R.drawable.ic_air_rental_selected
        };
        private final int[] imagesDefault = {R.drawable.ic_hour_rental_unselected, R.drawable.ic_week_rental_unselected, R.drawable.ic_air_rental_unselected
        };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only for positions that have no fragment
                    // in the FragmentManager yet, so each call builds a new instance.
                    homeRentalFragment = TimeHomeRentalFragment.newInstanceFragment();
                    break;
                case 1:
                    homeRentalFragment = WeekHomeRentalFragment.newInstanceFragment();
                    break;
                case 2:
                    homeRentalFragment = AirportHomeRentalFragment.newInstanceFragment();
                    break;
                default:
                    homeRentalFragment = TimeHomeRentalFragment.newInstanceFragment();
                    break;
            }

            return homeRentalFragment;
        }

        @Override
        public int getPageIconResId(int position) {
            // Selected and unselected icons come from parallel arrays. For example, position 1
            // gives ic_week_rental_selected here and ic_week_rental_unselected below.
            return imagesSelected[position];
        }

        @Override
        public int getPageUnSelectedIconResId(int position) {
            return imagesDefault[position];
        }
    }
}
