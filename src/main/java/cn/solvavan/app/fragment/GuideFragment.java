/*
 * Builds one page of a guide sequence from four fixed layouts, chosen by an id passed in through
 * newInstance. The last page's confirm button tells the hosting GuideActivity to go to the main
 * screen.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solvavan.app.R;
import cn.solvavan.app.ui.activity.GuideActivity;

public class GuideFragment extends Fragment {

    private int[] layouts = new int[]{R.layout.activity_advertisement, R.layout.fragment_guide_one, R.layout.fragment_guide_two, R.layout.fragment_guide_three};
    private ImageView mGuideImgv;
    private int fragmentID;
    private View view;

    public static GuideFragment newInstance(int fragmentID) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("fragmentID", fragmentID);
        guideFragment.setArguments(mBundle);
        return guideFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing arguments fall back to page 0; the id must be 0 to 3, or the layout lookup in
        // onCreateView throws.
        fragmentID = getArguments() != null ? getArguments().getInt("fragmentID") : 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(layouts[fragmentID], null);
        if (fragmentID == 3) {
            // The cast requires the host activity to be a GuideActivity.
            view.findViewById(R.id.ripple_guide_comfrim).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GuideActivity) getActivity()).goToMain();
                }
            });
        }
        return view;
    }
}
