/*
 * Callback that receives a single chosen value as a string.
 */
package app.campaign.adapter

interface ItemPickListener {

    fun onValueSelected(value: String);

}
