/*
 * Fragment whose view is a new, empty SurfaceView created on each onCreateView call, ignoring the
 * inflater, container and saved state.
 */
package org.linphone.zgphone;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通话视频画面（对方视频显示在此 SurfaceView 上）
 */
public class CallVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new SurfaceView(getActivity());
    }
}
