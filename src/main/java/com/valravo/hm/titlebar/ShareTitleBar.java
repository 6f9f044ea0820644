/*
 * Builds a share-page title bar on the TitleBar base, whose constructor inflates title_bar_share
 * and binds the annotated views. Button clicks reach the @OnClick handlers, which forward to
 * listeners registered with the set…Listener methods; a handler does nothing while its listener is
 * null. The zoom buttons step a shared text-zoom level, mCurrentTextZoom, through the three
 * TEXT_ZOOM values, report each new level to ZoomListener and redraw both zoom button images to
 * match. The remaining public methods only change the visibility, text or icons of the bound
 * views.
 */
package com.valravo.hm.titlebar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valravo.hm.R;
import com.valravo.hm.activity.TitleBarActivity;

public class ShareTitleBar extends TitleBar<TitleBarActivity>
{
    /**
     * The three levels onZoom can receive, in rising order; getZoomInLevel and getZoomOutLevel
     * move between neighbours and stop at the ends.
     */
    public static final int TEXT_ZOOM_SMALL = 114;
    public static final int TEXT_ZOOM_DEFAULT = 121;
    public static final int TEXT_ZOOM_LARGER = 128;
    
    @Bind(R.id.flTitleBar)
    protected View mTitleBar;
    
    @Bind(R.id.llZoom)
    protected View mZoom;
    
    @Bind(R.id.tvTitleBarTitle)
    protected TextView mTitle;
    
    @Bind(R.id.btnTitleBarCollect)
    protected ImageButton mCollect;
    
    @Bind(R.id.btnTitleBarShare)
    protected ImageButton mShare;
    
    @Bind(R.id.btnZoomIn)
    protected ImageButton mZoomIn;
    
    @Bind(R.id.btnZoomOut)
    protected ImageButton mZoomOut;
    
    private CommonTitleBar.BackwardListener backwardListener;
    private CollectListener collectListener;
    private ShareListener shareListener;
    private ZoomListener zoomListener;
    /**
     * Starts at the middle level, so the first zoom-in goes to 128 and the first zoom-out to 114;
     * it only changes while a ZoomListener is set.
     */
    private int mCurrentTextZoom = TEXT_ZOOM_DEFAULT;
    
    public ShareTitleBar(TitleBarActivity activity)
    {
        super(activity);
    }
    
    public void setCollectStatus(boolean isCollected)
    {
        if (isCollected)
            mCollect.setImageResource(R.drawable.icon_collected);
        else
            mCollect.setImageResource(R.drawable.icon_uncollect);
    }
    
    @Override
    protected int getTitleLayoutId()
    {
        return R.layout.title_bar_share;
    }
    
    public void setTitle(int resId)
    {
        mTitle.setText(resId);
    }
    
    public void setTitle(String title)
    {
        mTitle.setText(title);
    }
    
    public void showTitle()
    {
        mTitle.setVisibility(View.VISIBLE);
    }
    
    public void hideTitle()
    {
        mTitle.setVisibility(View.GONE);
    }
    
    public void showShare()
    {
        mShare.setVisibility(View.VISIBLE);
    }
    
    public void hideShare()
    {
        mShare.setVisibility(View.GONE);
    }
    
    public void showZoom()
    {
        mZoom.setVisibility(View.VISIBLE);
    }
    
    public void hideZoom()
    {
        mZoom.setVisibility(View.GONE);
    }
    
    /**
     * Acts on the parent of mTitleBar rather than on mTitleBar itself; if there is no parent or it
     * is not a ViewGroup, the exception is swallowed and nothing changes.
     */
    public void showTitleBar()
    {
        try
        {
            ((ViewGroup) mTitleBar.getParent())
                    .setVisibility(View.VISIBLE);
        }
        catch (Exception e)
        {
        }
    }
    
    public void hideTitleBar()
    {
        try
        {
            ((ViewGroup) mTitleBar.getParent())
                    .setVisibility(View.GONE);
        }
        catch (Exception e)
        {
        }
    }
    
    public void setBackwardListener(CommonTitleBar.BackwardListener listener)
    {
        backwardListener = listener;
    }
    
    public void setCollectListener(CollectListener listener)
    {
        collectListener = listener;
    }
    
    public void setShareListener(ShareListener listener)
    {
        shareListener = listener;
    }
    
    public void setZoomListener(ZoomListener listener)
    {
        zoomListener = listener;
    }
    
    @OnClick(R.id.btnTitleBarBackword)
    public void onBackwardClick()
    {
        if (backwardListener != null)
            backwardListener.onBackwardClick();
    }
    
    @OnClick(R.id.btnTitleBarCollect)
    public void onCollectClick()
    {
        if (collectListener != null)
            collectListener.onCollectClick();
    }
    
    @OnClick(R.id.btnTitleBarShare)
    public void onShareClick()
    {
        if (shareListener != null)
            shareListener.onShareClick();
    }
    
    @OnClick(R.id.btnZoomIn)
    public void onZoomInClick(ImageButton btn)
    {
        // getZoomInLevel, which also redraws images, is called only inside this check, so without
        // a listener both the level and the images stay as they are.
        if (zoomListener != null)
        {
            mCurrentTextZoom = getZoomInLevel();
            zoomListener.onZoom(mCurrentTextZoom);
            // getZoomInLevel has set the zoom-in image to pressed; it is kept only at the top
            // level. For example, 121 becomes 128, the listener receives 128, zoom-in shows
            // pressed and zoom-out shows normal.
            if (mCurrentTextZoom == ShareTitleBar.TEXT_ZOOM_LARGER)
            {
                mZoomIn.setImageResource(R.drawable.ic_zoomin_pressed);
            }
            else
            {
                mZoomIn.setImageResource(R.drawable.ic_zoomin_normal);
            }
            mZoomOut.setImageResource(R.drawable.ic_zoomout_normal);
        }
    }
    
    @OnClick(R.id.btnZoomOut)
    public void onZoomOutClick(ImageButton btn)
    {
        if (zoomListener != null)
        {
            mCurrentTextZoom = getZoomOutLevel();
            zoomListener.onZoom(mCurrentTextZoom);
            // From 121 a zoom-out gives 114 and the zoom-out image turns pressed to mark the
            // bottom; from 128 it gives 121 and the image stays normal.
            if (mCurrentTextZoom == ShareTitleBar.TEXT_ZOOM_SMALL)
            {
                mZoomOut.setImageResource(R.drawable.ic_zoomout_pressed);
            }
            else
            {
                mZoomOut.setImageResource(R.drawable.ic_zoomout_normal);
            }
            mZoomIn.setImageResource(R.drawable.ic_zoomin_normal);
        }
    }
    
    /**
     * Maps the current level one step up: 114 to 121, 121 to 128, and 128 stays 128; an unknown
     * value falls back to 121. It also sets both button images, which onZoomInClick then adjusts.
     */
    private int getZoomInLevel()
    {
        int textZoom = ShareTitleBar.TEXT_ZOOM_DEFAULT;
        
        switch (mCurrentTextZoom)
        {
        case ShareTitleBar.TEXT_ZOOM_SMALL:
            textZoom = ShareTitleBar.TEXT_ZOOM_DEFAULT;
            break;
        case ShareTitleBar.TEXT_ZOOM_DEFAULT:
            textZoom = ShareTitleBar.TEXT_ZOOM_LARGER;
            break;
        case ShareTitleBar.TEXT_ZOOM_LARGER:
            textZoom = ShareTitleBar.TEXT_ZOOM_LARGER;
            break;
        default:
        }
        
        mZoomIn.setImageResource(R.drawable.ic_zoomin_pressed);
        mZoomOut.setImageResource(R.drawable.ic_zoomout_normal);
        return textZoom;
    }
    
    /**
     * Maps the current level one step down: 128 to 121, 121 to 114, and 114 stays 114; an unknown
     * value falls back to 121. Unlike getZoomInLevel, it touches no images.
     */
    private int getZoomOutLevel()
    {
        int textZoom = ShareTitleBar.TEXT_ZOOM_DEFAULT;
        
        switch (mCurrentTextZoom)
        {
        case ShareTitleBar.TEXT_ZOOM_SMALL:
            textZoom = ShareTitleBar.TEXT_ZOOM_SMALL;
            break;
        case ShareTitleBar.TEXT_ZOOM_DEFAULT:
            textZoom = ShareTitleBar.TEXT_ZOOM_SMALL;
            break;
        case ShareTitleBar.TEXT_ZOOM_LARGER:
            textZoom = ShareTitleBar.TEXT_ZOOM_DEFAULT;
            break;
        default:
        }
        
        return textZoom;
    }
    
    public interface CollectListener
    {
        void onCollectClick();
    }
    
    public interface ShareListener
    {
        void onShareClick();
    }
    
    public interface ZoomListener
    {
        void onZoom(int textZoom);
    }
}
