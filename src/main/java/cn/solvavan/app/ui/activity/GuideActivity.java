/*
 * Pages through four GuideFragment screens, and through goToMain records the installed version
 * code before opening MainActivity. The pager builds each page from its position. goToMain
 * finishes this activity after starting MainActivity, so Back from the home screen does not return
 * to the guide.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.fragment.GuideFragment;

import com.zalleria.library.tools.sharedata.ShareData;
import com.zalleria.library.utils.DeviceUtils;

/**
 * 引导页：广告页和三张引导图，最后一页的按钮进入首页。每个版本第一次打开时由 LoadingActivity 打开
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide, false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // A fixed count: positions 0 to 3 reach newInstance, so adding a page means
                // raising this number.
                return 4;
            }
        });
    }

    /**
     * 记下已看过本版本的引导（LoadingActivity 比较 spi_first_open 和 versionCode），进入首页
     */
    public void goToMain() {
        // Storing the current versionCode means a later upgrade changes the number and brings the
        // guide back.
        ShareData.setShareIntData("spi_first_open", DeviceUtils.getCurrentAppVersionCode(this));
        gotoActivity(MainActivity.class);
        finish();
    }
}
