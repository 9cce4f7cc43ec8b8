/*
 * Shows saved TextData entries as cards in a RecyclerView and fills each card from its entry. A
 * month header appears above the first card of each run of equal monthCreated values. A long press
 * opens a confirmation dialog, and its delete choice hands the entry to the caller's onDelete
 * callback; the adapter itself does not remove the entry from docList.
 */
package com.drarorio.cardscanner.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarorio.cardscanner.R
import com.drarorio.cardscanner.databinding.RvItemsBinding
import com.drarorio.cardscanner.model.TextData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * docList is a public var, so a caller can swap in a new list, and each later bind and count reads
 * whichever list is current.
 */
class RvItemsAdapter(private val cntxt: Context, var docList :List<TextData>, private val onDelete: (TextData) -> Unit) :
    RecyclerView.Adapter<RvItemsAdapter.RvViewHolder>() {

    class RvViewHolder(item: RvItemsBinding) : RecyclerView.ViewHolder(item.root) {
    var docBinding : RvItemsBinding
        init{
            docBinding = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RvViewHolder {
        return RvViewHolder(
            RvItemsBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        )
    }

    override fun onBindViewHolder(holder: RvViewHolder, position: Int) {
        val docItem = docList[position]
        holder.docBinding.imgCv.setBackgroundResource(R.drawable.ic_doc)
        holder.docBinding.nameTv.text = docItem.docName
        holder.docBinding.dateTv.text = docItem.docSaveTime
        holder.docBinding.pNameTv.text = docItem.name
        holder.docBinding.pNumTv.text = docItem.mobileNumber
        holder.docBinding.emailTv.text = docItem.email
        // A long press asks, like the toolbar's delete-all, before this card is deleted.
        holder.docBinding.rvItemCl.setOnLongClickListener {
            MaterialAlertDialogBuilder(cntxt)
                .setTitle(cntxt.getString(R.string.del_doc))
                .setMessage(cntxt.getString(R.string.del_doc_diag))
                .setPositiveButton(cntxt.getString(R.string.cancel)) { diag, _ ->
                    diag.dismiss()
                }
                .setNegativeButton(cntxt.getString(R.string.delete)) { diag, _ ->
                    onDelete(docItem)
                    diag.dismiss()
                }.show()
            // Returning true marks the long press as consumed.
            true
        }

        // Month header is shown only on the first item of each month
        if(position>0){

            // Only neighbouring items are compared, so headers are correct only if docList is
            // ordered by month. For months A, A, B, A, headers appear at positions 0, 2 and 3.
            if(docList[position-1].monthCreated == docList[position].monthCreated) {
                // Both branches set visibility because holders are recycled and may still show a
                // header from an earlier bind.
                holder.docBinding.monthTv.visibility = View.GONE
                holder.docBinding.monthSepVw.visibility = View.GONE
            } else {
                holder.docBinding.monthTv.text = docItem.monthCreated
                holder.docBinding.monthTv.visibility = View.VISIBLE
                holder.docBinding.monthSepVw.visibility = View.VISIBLE
            }

        } else {
            holder.docBinding.monthTv.text = docItem.monthCreated
            holder.docBinding.monthTv.visibility = View.VISIBLE
            holder.docBinding.monthSepVw.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return docList.size
    }
}
