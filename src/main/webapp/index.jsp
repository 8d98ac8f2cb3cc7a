<% response.sendRedirect(request.getContextPath() + "/main.do"); %>
