package com.solrevik.citizens.ui.view;

import android.app.Activity;

import com.solrevik.citizens.BaseActivity;
import com.solrevik.citizens.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * Holds the view owner weakly so a pending request does not keep a closed screen alive.
 */
public class BPresView {

    WeakReference<Object> weakContext;

    public BPresView(Object context){
        weakContext=new WeakReference<Object>(context);
    }

    /**
     * A null wrapper counts as not alive.
     */
    public static boolean isAlive(BPresView presView){
        return presView==null?false:presView.isAlive();
    }

    /**
     * Alive when the referent still exists and, if it is an Activity, is not finishing, or, if it
     * is a BaseFragment, is attached to a host that is not finishing; any other live object counts
     * as alive.
     */
    public boolean isAlive(){
        if (weakContext==null||weakContext.get()==null){
            return false;
        }
        try {
            Object obj=weakContext.get();
            if (obj instanceof BaseFragment){
                // A fragment is alive while it is attached and its host screen is not finishing.
                BaseFragment fragment=(BaseFragment)obj;
                Activity host=fragment.getActivity();
                return host!=null&&!host.isFinishing()&&!fragment.isDetached();
            }
            if (obj instanceof BaseActivity||obj instanceof Activity){
                Activity activity=(Activity)obj;
                if (activity!=null){
                    return !activity.isFinishing();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns null once the referent has been collected.
     */
    public Object getWeakObject(){
        if (weakContext==null||weakContext.get()==null){
            return null;
        }
        return weakContext.get();
    }


}
