/*
 * Order list that gives its base class order type "1".
 */
package cn.solvavan.app.fragment;

public class CurrentOrderFragment extends OrderListFragment {
    @Override
    public String getOrderType() {
        return "1";
    }
}
