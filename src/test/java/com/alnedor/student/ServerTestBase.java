package com.alnedor.student;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnedor.student.api.ApiFactory;
import com.alnedor.student.beans.AbpRequestSuccess;
import com.alnedor.student.common.SPUtil;
import com.alnedor.student.module.account.beans.Id;
import com.alnedor.student.module.account.beans.RegisteredStudent;
import com.alnedor.student.module.account.beans.StudentWithParent;
import com.alnedor.student.module.appManage.contract.AppManageContract;
import com.alnedor.student.module.appManage.presenter.AppManagePresenter;
import com.alnedor.student.module.main.presenter.MainPresenterImpl;
import com.alnedor.student.module.main.view.IMainView;
import com.alnedor.student.server.StudentServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Starts the server stand-in once and points student.host at it before ApiFactory is loaded;
 * gives fake Views that record their calls and a wait for Retrofit's callbacks on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static final StudentServer SERVER;

    static {
        try {
            SERVER = StudentServer.start(0, "stubs/server/seed.json");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("student.host", SERVER.url());
    }

    protected final List<String> calls = new ArrayList<>();
    private final Map<String, Object[]> args = new HashMap<>();

    @Before
    public void resetServer() throws ReflectiveOperationException {
        SERVER.reset();
        // xUtils keeps the first Application it was given; each test has a new one.
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDb() throws DbException, IOException {
        // A callback of a call still in flight would run in the next test, on this test's closed database.
        awaitTrue("the calls in flight", () -> ApiFactory.client.dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        x.getDb(new DbManager.DaoConfig().setDbName("StudentDb.db").setDbVersion(10)).close();
    }

    /** A View of the given contract that records each call and its arguments. */
    @SuppressWarnings("unchecked")
    protected <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            calls.add(method.getName() + (a == null ? "" : Arrays.toString(a)));
            args.put(method.getName(), a == null ? new Object[1] : a);
            return null;
        });
    }

    protected void awaitTrue(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("waited for " + what + "; view got " + calls, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the view got this call; returns its first argument. */
    @SuppressWarnings("unchecked")
    protected <T> T await(String method) {
        awaitTrue(method, () -> args.containsKey(method));
        return (T) args.remove(method)[0];
    }

    /** Looks up parent P10001, binds its student and stores the account as MainActivity.bindSuccess does. */
    protected void bind() {
        MainPresenterImpl presenter = new MainPresenterImpl(view(IMainView.class));
        presenter.getRegisterStudent("P10001");
        AbpRequestSuccess<StudentWithParent> found = await("chooseAccount");
        RegisteredStudent student = found.result.registeredStudents.get(0);
        presenter.bind(new Id(student.getUser().getId()));
        await("bindSuccess");
        SPUtil spUtil = new SPUtil(RuntimeEnvironment.getApplication(), "account_settings");
        spUtil.putString("account", student.getUser().userName);
        spUtil.putString("name", student.getUser().getName());
        spUtil.putString("phone_number", student.getUser().phoneNumber);
        spUtil.putInt("student_id", student.getUser().getId());
        spUtil.putBoolean("is_bind", true);
        spUtil.putString("parent_code", student.parentCode);
        spUtil.putInt("parent_id", found.result.parentInfo.getUser().getId());
        spUtil.putString("parent_phone_number", found.result.parentInfo.getUser().getPhoneNumber());
    }

    /** bind(), then logs in through AppManagePresenter and keeps the token as ProtectService does. */
    protected AppManagePresenter login() {
        bind();
        AppManagePresenter presenter = new AppManagePresenter(view(AppManageContract.View.class));
        presenter.login();
        AbpRequestSuccess<String> success = await("loginSuccess");
        new SPUtil(RuntimeEnvironment.getApplication(), "account_settings").putString("token", success.result);
        return presenter;
    }
}
