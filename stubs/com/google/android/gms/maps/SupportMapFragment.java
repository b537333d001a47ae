// Stand-in for Google Maps' SupportMapFragment (Google Maps SDK and its Play-services renderer,
// not served here): a plain fragment, declared in layouts, whose view is an empty frame. Its map
// exists once the view does; callbacks that asked before then get it at that moment.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    public final LifecycleHelper lifecycleHelper = new LifecycleHelper();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapFragmentDelegate delegate = new MapFragmentDelegate(new GoogleMap().delegate);
        lifecycleHelper.delegate = delegate;
        for (OnMapReadyCallback callback : lifecycleHelper.pendingCallbacks) {
            try {
                delegate.googleMapDelegate.getMapAsync(new OnMapReadyCallbackWrapper(callback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        lifecycleHelper.pendingCallbacks.clear();
        return new FrameLayout(inflater.getContext());
    }

    public static class LifecycleHelper {
        /** The map's delegate; null until the fragment's view exists. */
        public IMapFragmentDelegate delegate;
        /** Callbacks waiting for the map. */
        public final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    }

    public static class MapFragmentDelegate implements IMapFragmentDelegate {
        public final GoogleMap.Delegate googleMapDelegate;

        public MapFragmentDelegate(GoogleMap.Delegate googleMapDelegate) {
            this.googleMapDelegate = googleMapDelegate;
        }
    }
}
