/*
 * Toggles the Listen audio from one text button by starting or stopping MyMediaPlayerService, and
 * flips the label between the play and stop strings. The state comes from this fragment's own
 * playing flag, not from the service.
 */
package com.calveria.shalommediaandroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.shalommediaandroid.R;
import com.calveria.shalommediaandroid.service.MyMediaPlayerService;

/**
 * Play and stop for the Listen stream, which MyMediaPlayerService plays.
 */
public class Listen_Main extends Fragment {
    boolean playing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen, container, false);
        final TextView playTxv = (TextView) view.findViewById(R.id.play_txv);
        playTxv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One explicit intent serves both start and stop. Repeated starts reuse the
                // service's single player.
                Intent service = new Intent(getActivity(), MyMediaPlayerService.class);
                if (playing) {
                    getActivity().stopService(service);
                    playTxv.setText(R.string.play);
                } else {
                    getActivity().startService(service);
                    playTxv.setText(R.string.stop);
                }
                // The flag flips after the branch, so the branch reads the state from before the
                // tap.
                playing = !playing;
            }
        });
        return view;
    }
}
