/*
 * Shows one chapter card per title in a query result, with its index, its title and an icon. The
 * icon comes from app resources when the title's status is 0. Otherwise it is decoded from an
 * image file in public external storage. View holders get their fields through ButterKnife binding
 * when they are created, and each bind fills them from the title at that position.
 */
package com.smart.english.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.english.app.R;
import com.smart.english.app.model.Title;
import com.smart.english.app.utils.widget.AspectRatioImageView;

import io.realm.RealmResults;

import java.io.File;

public class HomeChapterRecyclerAdapter extends RecyclerView.Adapter<HomeChapterRecyclerAdapter.HomeChapterViewHolder> {
    private Context context;
    /**
     * The adapter keeps the query result itself, so item count and binding read whatever it holds
     * at that moment.
     */
    private RealmResults<Title> chapterList;

    public HomeChapterRecyclerAdapter(Context context,
                                      RealmResults<Title> chapterList) {
        this.context = context;
        this.chapterList = chapterList;

    }

    @Override
    public HomeChapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with the parent but without attaching it lets the row take the parent's layout
        // params while RecyclerView adds it.
        View v = LayoutInflater.from
                (parent.getContext()).inflate(R.layout.lay_chapter_home, parent, false);
        return new HomeChapterViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    @Override
    public void onBindViewHolder(HomeChapterViewHolder holder, int position) {
        Title chapter = chapterList.get(position);
        holder.txtChapterTitle.setText(chapter.getIndex());
        holder.txtChapterDescription.setText(chapter.getTitle());
        // Status 0 means the icon path is a drawable name. getIdentifier returns 0 when no
        // drawable has that name.
        if (chapter.getStatus() == 0) {
            int resID = context.getResources()
                    .getIdentifier(chapter.getIconPath(), "drawable", context.getPackageName());
            holder.imgChapter.setImageResource(resID);
        } else {
            // Only the text after the last slash is kept; for example "icons/ch1.png" becomes
            // "ch1.png", and a path without a slash is used whole, since lastIndexOf gives -1 and
            // substring(0) returns it unchanged.
            String imgName = chapter.getIconPath().substring(chapter.getIconPath().lastIndexOf("/") + 1);
            // The file is looked up under a fixed folder in public external storage. When it is
            // absent the view is cleared, so a recycled row shows no other chapter's icon.
            File file = Environment.getExternalStoragePublicDirectory("ShweJob(Eng)/Image/" + imgName);
            if (file.exists()) {
                // The file is decoded at full size on the main thread on each bind.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                holder.imgChapter.setImageBitmap(myBitmap);
            } else {
                holder.imgChapter.setImageDrawable(null);
            }
        }

    }


    class HomeChapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgChapter)
        AspectRatioImageView imgChapter;
        @BindView(R.id.txtChapterTitle)
        TextView txtChapterTitle;
        @BindView(R.id.txtChapterDescription)
        TextView txtChapterDescription;

        public HomeChapterViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder, so the lookups are not repeated when a row is rebound.
            ButterKnife.bind(this, itemView);
        }
    }
}
