<%@ page session="false" %><%@ taglib prefix="c" uri="/expire" %>
<c:expire min="${param.min}" cond="${param.cond != 'false'}"/>
Caching headers set.
