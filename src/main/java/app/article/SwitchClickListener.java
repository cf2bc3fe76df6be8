/*
 * Click listener whose constructor fixes an action code. Each click branches on that code, and 0,
 * 1 and every other value take separate cases that read a constant and return.
 */
package app.article;

import android.view.View;

import app.detail.PagesFragment;

public final class SwitchClickListener implements View.OnClickListener {
  public final  int action;

   @Override
   public final void  onClick(View v) {
       switch (action){
           case 1:
               final int DEFAULT_VALUE = PagesFragment.DEFAULT_VALUE;
               return;
           default:
               final int DEFAULT_VALUE1 = PagesFragment.DEFAULT_VALUE;
               return;
           case 0:
               final int DEFAULT_VIEW_TYPE =  ArticleFragment.DEFAULT_VIEW_TYPE;
       }

   }

    public SwitchClickListener(final int action) {
        this.action=action;
    }
}
