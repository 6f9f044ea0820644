package com.valravo.hm.titlebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.activity.TitleBarActivity;

/**
 * Base class for a title bar that inflates its own layout and binds it with ButterKnife when
 * constructed.
 */
public abstract class TitleBar<A extends TitleBarActivity>
{
    private A mActivity;
    
    private View contentView;
    
    public TitleBar(A pActivity)
    {
        // getTitleLayoutId is called from the base constructor, before subclass field initializers
        // run, so it must return a constant and not depend on instance state.
        contentView = LayoutInflater.from(pActivity)
                .inflate(getTitleLayoutId(), null);
        // Binding happens here, so subclass view fields can be used as soon as super() returns.
        ButterKnife.bind(this, contentView);
        
        // mActivity is still null while inflation and binding run above.
        mActivity = pActivity;
    }
    
    protected abstract int getTitleLayoutId();
    
    /**
     * follow activity onCreate()
     * 
     * @param pSavedInstanceState
     */
    public void onCreate(Bundle pSavedInstanceState)
    {
    }
    
    /**
     * follow activity onStart()
     */
    public void onStart()
    {
        
    }
    
    /**
     * follow activity onPause()
     */
    public void onPause()
    {
        
    }
    
    /**
     * follow activity onStop()
     */
    public void onStop()
    {
        
    }
    
    /**
     * follow activity onDestroy()
     */
    public void onDestroy()
    {
    }
    
    /**
     * return content view of this layout
     */
    public View getContentView()
    {
        return contentView;
    }
    
    /**
     * return view by id
     * 
     * @param pId
     */
    public <T> T getViewById(int pId)
    {
        // Unchecked cast: the caller's T must match the real view type, or a ClassCastException
        // occurs at the use site.
        return (T) contentView.findViewById(pId);
    }
    
    public A getActivity()
    {
        return mActivity;
    }
}
