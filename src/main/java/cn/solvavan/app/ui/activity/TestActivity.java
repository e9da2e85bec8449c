/*
 * Activity for trying out a login request and a jump to the return-area screen. requestLogin sends
 * a LOGIN task through ResultHandler with the ResultBean<LoginBean> type, and refresh, when called
 * with that task, casts its first argument to the same type and prints the message. The menu's
 * test item opens LoginActivity.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.LoginBean;
import cn.solvavan.app.utils.MD5;

import com.google.gson.reflect.TypeToken;
import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.enums.Task;
import com.zalleria.library.listener.ISPIActivity;
import com.zalleria.library.tools.netengine.ResultHandler;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity implements ISPIActivity {

    private String orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here; the test item opens LoginActivity and still goes on
        // to the superclass handler.
        if (id == R.id.action_settings) {
            return true;
        }
        if (id == R.id.action_test) {
            gotoActivity(LoginActivity.class);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void init() {

    }

    @Override
    public void refresh(Task taskID, Object... objects) {
        // Only LOGIN is handled, and only when at least one argument arrived; a first argument of
        // another type would fail the cast.
        if (taskID.getTaskID() == Task.LOGIN.getTaskID()) {
            if (objects != null && objects.length > 0) {
                ResultBean<LoginBean> rd = (ResultBean<LoginBean>) objects[0];
                System.out.println(rd.getMessage());
            }
        }
    }


    public void requestLogin(View v) {
        Map<String, String> Params = new HashMap<>();
        Params.put("m", "App");
        Params.put("c", "Index");
        Params.put("a", "login_v2");
        Params.put("username", "13800000000");
        Params.put("password", "YOUR_PASSWORD");
        // The token is computed from the map before it is added, so it covers the five other
        // entries and not itself.
        Params.put("token", MD5.getToken((HashMap) Params));
        ResultHandler.startRequest(this, Task.LOGIN, Params, new TypeToken<ResultBean<LoginBean>>() {
        }.getType());
    }

    public void btnReturn(View v) {
        // An empty or missing orderId is passed as "", so the target always receives a non-null
        // string.
        if (isNotEmpty(orderId)) {
            ReturnAreaActivity.skipToReturnAreaActivity(this, orderId);
        } else {
            ReturnAreaActivity.skipToReturnAreaActivity(this, "");
        }
    }


}
