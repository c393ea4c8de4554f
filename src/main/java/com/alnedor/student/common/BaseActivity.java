package com.alnedor.student.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.alnedor.student.R;
import com.alnedor.student.StudentApplication;

import org.xutils.x;

/**
 * Base of the app's screens: sets the @ContentView layout and binds the @ViewInject fields and
 * @Event methods, then hands the layout's toolbar (R.id.toolbar, null when the layout has none)
 * to initToolbar and makes it the action bar. initToolbar runs first: a title the screen gives the
 * toolbar before setSupportActionBar is kept, one given after it is replaced by the activity label.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected abstract void initToolbar(Toolbar toolbar);

    public StudentApplication getCurrentApplication() {
        return (StudentApplication) getApplication();
    }
}
