<%@ page import="com.belrovio.server.servlet.platformhttp.PlatformHttpServletResponse" %>
<% Integer code = (Integer)request.getAttribute("STATUS_CODE");
   int status = code == null ? 500 : code.intValue();
   String reason = InterUtil.getString(ResourceName.servlet, PlatformHttpServletResponse.reason(status)); %>
<html>
<head><title><%= status %> <%= reason %></title></head>
<body>
<h1><%= status %> <%= reason %></h1>
</body>
</html>
