package app.banking

import android.content.Context
import g.x.d.u_2

class ListWithToolbarBindingBase(context: Context) : u_2(context) {

    /**
     * Returns -1 for every call, whatever the base class would return.
     */
    override fun i(): Int {
        return -1;
    }


}
