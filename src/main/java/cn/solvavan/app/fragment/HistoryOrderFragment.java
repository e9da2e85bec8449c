/*
 * Order list that gives its base class order type "2".
 */
package cn.solvavan.app.fragment;

public class HistoryOrderFragment extends OrderListFragment {
    @Override
    public String getOrderType() {
        return "2";
    }
}
