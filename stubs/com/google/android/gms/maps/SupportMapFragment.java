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

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    /** Lifecycle helper. */
    public final b_2 Y = new b_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a_2 delegate = new a_2(new GoogleMap().a);
        Y.a = delegate;
        for (c.d.b.a.i.d callback : Y.h) {
            try {
                delegate.b_4.a(new c.d.b.a.i.i(callback));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        Y.h.clear();
        return new FrameLayout(inflater.getContext());
    }

    public static class b_2 {
        /** The map's delegate; null until the fragment's view exists. */
        public c.d.b.a.i.f.d a;
        /** Callbacks waiting for the map. */
        public final List<c.d.b.a.i.d> h = new ArrayList<>();
    }

    public static class a_2 implements c.d.b.a.i.f.d {
        public final GoogleMap.Delegate b_4;

        public a_2(GoogleMap.Delegate b_4) {
            this.b_4 = b_4;
        }
    }
}
