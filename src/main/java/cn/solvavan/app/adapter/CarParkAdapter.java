/*
 * Binds OpenParkBean.DataEntity items to park list rows through the library CommonAdapter. For
 * each row, convert fetches the name and address text views by id and writes the park name and
 * detail location into them. The constructor passes the activity to the base class and also keeps
 * it under its concrete type.
 */
package cn.solvavan.app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.ui.activity.CityCarParkActivity;

import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;

import java.util.List;

public class CarParkAdapter extends CommonAdapter<OpenParkBean.DataEntity> {
    private CityCarParkActivity cityCarParkActivity;

    public CarParkAdapter(CityCarParkActivity context, List<OpenParkBean.DataEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        // Only a CityCarParkActivity can construct this adapter, since the context parameter has
        // that type.
        cityCarParkActivity = context;

    }

    @Override
    public void convert(ViewHolderHelper holder, OpenParkBean.DataEntity object) {
        TextView tvParkName = holder.getView(R.id.tv_park_name);
        TextView tvParkAdress = holder.getView(R.id.tv_park_adress);
        String parName = object.getParkName();
        String location =object.getDetailLocation();
        // An empty name or location clears the text view, so a reused row shows no other park's text.
        if (!TextUtils.isEmpty(parName)){
            tvParkName.setText(parName);
        } else {
            tvParkName.setText("");
        }
        if (!TextUtils.isEmpty(location)){
            tvParkAdress.setText(location);
        } else {
            tvParkAdress.setText("");
        }
    }
}
