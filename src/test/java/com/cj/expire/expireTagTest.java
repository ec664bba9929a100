/*
 * Checks that the tag, driven through a mocked page context, writes cache headers from its
 * settings, and that each start and end cycle clears those settings so that a reused instance
 * falls back to max-age=0.
 */
package com.cj.expire;

import static org.mockito.Mockito.*;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.junit.Before;
import org.junit.Test;

public class expireTagTest
{
   private HttpServletResponse response = mock(HttpServletResponse.class);
   private expireTag tag = new expireTag();

   @Before
   public void setUp()
   {
      PageContext pageContext = mock(PageContext.class);
      when(pageContext.getResponse()).thenReturn(response);
      tag.setPageContext(pageContext);
   }

   /**
    * Runs one start and end cycle, the way a container reuses a pooled tag instance.
    */
   private void use() throws Exception
   {
      tag.doStartTag();
      tag.doEndTag();
   }

   @Test
   public void minSetsExpiresAndMaxAgeThenResets() throws Exception
   {
      long now = System.currentTimeMillis();
      tag.setMin(5);
      use();
      // Five minutes is 300000 ms. The 5 second margin covers the time between reading the clock
      // and the tag computing its own timestamp.
      verify(response).setDateHeader(eq("Expires"), longThat(t -> Math.abs(t - now - 300000) < 5000));
      verify(response).setHeader("Cache-Control", "max-age=300");
      use();
      verify(response).setHeader("Cache-Control", "max-age=0");
   }

   @Test
   public void condFalseWritesNothingThenResets() throws Exception
   {
      tag.setCond(false);
      use();
      verifyNoInteractions(response);
      use();
      verify(response).setHeader("Cache-Control", "max-age=0");
   }
}
