package cn.solvavan.app;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import cn.solvavan.app.bean.GetVersionBean;
import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.bean.UploaderImageBean;
import cn.solvavan.app.model.GetVersionModel;
import cn.solvavan.app.model.LoginModel;
import cn.solvavan.app.model.UploadImageModel;
import cn.solvavan.app.utils.MD5;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.UpLoaderParam;
import stubserver.ReplacementServer;

import static cn.solvavan.app.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Requests through the first commit's models, sent by an open SPIBaseActivity, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private TestBackend backend;
    private final List<ActivityController<NetTestActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<NetTestActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private NetTestActivity open() {
        ActivityController<NetTestActivity> controller = Robolectric.buildActivity(NetTestActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private static RequestMap versionParams() {
        RequestMap params = new RequestMap();
        params.put("clientType", "1");
        params.put("token", MD5.getToken("interface/version/channelClient", params));
        return params;
    }

    @Test
    public void versionRequestBringsTheServersBean() throws Exception {
        NetTestActivity activity = open();
        new GetVersionModel(activity, versionParams(), 1111);
        waitFor(() -> activity.loaded != null);

        GetVersionBean bean = (GetVersionBean) activity.loaded;
        JsonObject version = backend.server.db.getAsJsonObject("version");
        assertEquals("10000", bean.getCode());
        assertEquals(version.get("versionCode").getAsString(), bean.getData().getVersionCode());
        assertEquals(version.get("instruction").getAsString(), bean.getData().getInstruction());
    }

    @Test
    public void aFailureCodeShowsTheServersMessage() throws Exception {
        NetTestActivity activity = open();
        RequestMap params = new RequestMap();
        params.put("password", null); // a null value is left out of the form
        params.put("userName", "13800000000");
        params.put("token", MD5.getToken("interface/login", params));
        new LoginModel(activity, params, 1);
        waitFor(() -> activity.loaded != null);

        LoginedBean bean = (LoginedBean) activity.loaded;
        assertNotEquals("10000", bean.getCode());
        assertEquals(bean.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConnectionFailureReachesOnErrorCallBack() throws Exception {
        ReplacementServer closed = ReplacementServer.start();
        closed.stop();
        System.setProperty("solvavan.server", closed.baseUrl());
        NetTestActivity activity = open();
        new GetVersionModel(activity, versionParams(), 1111);
        waitFor(() -> activity.errorMsg != null);

        assertNull(activity.loaded);
    }

    @Test
    public void withTwoActivitiesOpenAModelIsSentOnce() throws Exception {
        NetTestActivity first = open();
        NetTestActivity second = open();
        EventBus.getDefault().register(first); // registering again is harmless
        new GetVersionModel(first, versionParams(), 1111);
        assertEquals(1, first.modelEvents + second.modelEvents);

        waitFor(() -> first.loaded != null);
        assertEquals(1, first.loadCount);
    }

    @Test
    public void anUploadArrivesWholeAndReportsProgress() throws Exception {
        NetTestActivity activity = open();
        byte[] data = new byte[50000];
        new Random(1).nextBytes(data);
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), data);
        List<long[]> progress = Collections.synchronizedList(new ArrayList<long[]>());

        UpLoaderParam param = new UpLoaderParam();
        param.setLoadingListener((count, current) -> progress.add(new long[]{count, current}));
        param.setIsAes(false);
        param.put("Filedata", file);
        new UploadImageModel(activity, param, 1212);
        waitFor(() -> activity.loaded != null);

        UploaderImageBean bean = (UploaderImageBean) activity.loaded;
        assertNotNull(bean.getData().getRelativePath());
        assertArrayEquals(data, backend.server.files.get(bean.getData().getRelativePath()));
        long[] last = progress.get(progress.size() - 1);
        assertTrue(progress.size() > 1 && last[0] > data.length);
        assertEquals(last[0], last[1]);
    }
}
