/*
 * A JSP tag handler with no body: when cond is true, it marks the response cacheable for min
 * minutes through Expires and Cache-Control headers, then resets its attributes so a reused
 * instance starts clean.
 */
package com.cj.expire;

import java.util.Calendar;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class expireTag implements Tag
{
   private PageContext pageContext;
   private Tag parent;
   private int min = 0;
   private boolean cond = true;

   public void setCond(boolean cond)
   {
      this.cond = cond;
   }

   public boolean getCond()
   {
      return this.cond;
   }

   public void setMin(int min)
   {
      this.min = min;
   }

   public int getMin()
   {
      return this.min;
   }

   public int doStartTag() throws JspException
   {
      // Any body is skipped; all the work happens in doEndTag.
      return SKIP_BODY;
   }

   public int doEndTag() throws JspException
   {
      if (cond)
      {
         HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

         Calendar curCal = Calendar.getInstance();
         // The expiry is the current time plus min minutes, so min 0 expires the page at once.
         curCal.add(Calendar.MINUTE, min);
         response.setDateHeader("Expires", curCal.getTime().getTime());
         // max-age is in seconds, so min 5 gives max-age=300.
         response.setHeader("Cache-Control", "max-age=" + min * 60);
      }

      // The reset runs whether or not headers were written.
      dropData();

      return EVAL_PAGE; 
   }
   
   public void release() { dropData(); }

   private void dropData()
   {
      // dropData is called by both doEndTag() and release() to
      // reset the tag attributes to their defaults.
      min = 0;
      cond = true;

   }

   public void setPageContext(PageContext pageContext)
   {
      this.pageContext = pageContext;
   }

   public void setParent(Tag tag)
   {
      this.parent = tag;
   }

   public Tag getParent()
   {
      return this.parent;
   }

}
