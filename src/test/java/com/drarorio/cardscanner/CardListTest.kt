/*
 * Checks the card list on the main screen: newest-first order, month headers, and the
 * confirmations for deleting all cards or one. Each test seeds cards, opens MainActivity and waits
 * until the adapter and the laid-out rows both match the count before reading row bindings. answer
 * presses a dialog button and checks its label, since the positive button cancels and the negative
 * one deletes.
 */
package com.drarorio.cardscanner

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drarorio.cardscanner.view.adapter.RvItemsAdapter
import com.drarorio.cardscanner.view.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class CardListTest : AppTest() {

    private fun openList(cards: Int): RecyclerView {
        this.storeCards(cards)
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.text_rv)!!
        // Waits on both counts: the adapter can know its items before the RecyclerView has laid
        // out rows, and rows needs the view holders.
        this.waitFor("the list") { list.adapter!!.itemCount == cards && list.childCount == cards }
        return list
    }

    /**
     * Uses child count as the position range, which holds only while every row is on screen, as
     * with three cards.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map {
        (list.findViewHolderForAdapterPosition(it) as RvItemsAdapter.RvViewHolder).docBinding
    }

    private fun answer(button: Int, expected: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        // The label tells which choice was pressed; a swapped or renamed button fails here.
        assertEquals(expected, dialog.getButton(button).text.toString())
    }

    private fun names(list: RecyclerView) = this.rows(list).map { it.nameTv.text.toString() }

    @Test
    fun showsCardsNewestFirstWithAMonthHeaderOnTheFirstCardOfEachMonth() {
        val list = this.openList(3)
        val rows = this.rows(list)
        // Cy (05/02) is above Bob (04/02), which is above Ann (03/01). nameTv shows the docName,
        // while pNameTv below shows the person's name.
        assertEquals(listOf("Cy", "Bob", "Ann"), this.names(list))
        assertEquals(
            listOf("05 Feb 2026", "Cy Tan", "5550003", "cy@c.com"),
            rows[0].run { listOf(dateTv, pNameTv, pNumTv, emailTv).map { it.text.toString() } }
        )
        // A header shows only where the month differs from the row above: Cy opens February, Bob
        // shares it, and Ann opens January.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.monthTv.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), rows.map { it.monthSepVw.visibility })
        assertEquals(listOf("February 2026", "January 2026"), listOf(rows[0].monthTv.text.toString(), rows[2].monthTv.text.toString()))
    }

    @Test
    fun deleteAllAsksFirstAndCancelKeepsTheCards() {
        val list = this.openList(3)
        // The toolbar's action button, which on this screen deletes every card.
        val deleteAll = list.rootView.findViewById<View>(R.id.action_btn)!!
        deleteAll.performClick()
        this.answer(DialogInterface.BUTTON_POSITIVE, "Cancel")
        // Waits until the dialog has closed, so the count below is not read while the cancel is
        // still pending.
        this.waitFor("cancel") { (ShadowDialog.getLatestDialog() as Dialog).isShowing.not() }
        assertEquals(3, this.storedCards().size)
        deleteAll.performClick()
        this.answer(DialogInterface.BUTTON_NEGATIVE, "Delete")
        this.waitFor("an empty list") { list.adapter!!.itemCount == 0 }
        assertEquals(0, this.storedCards().size)
    }

    @Test
    fun longPressDeletesOnlyThatCardAfterConfirmation() {
        val list = this.openList(3)
        // Row 1 is Bob, the middle card; afterwards Cy and Ann must remain in their order.
        this.rows(list)[1].rvItemCl.performLongClick()
        this.answer(DialogInterface.BUTTON_POSITIVE, "Cancel")
        assertEquals(3, this.storedCards().size)
        this.rows(list)[1].rvItemCl.performLongClick()
        this.answer(DialogInterface.BUTTON_NEGATIVE, "Delete")
        this.waitFor("two rows") { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(listOf("Cy", "Ann"), this.names(list))
    }
}
